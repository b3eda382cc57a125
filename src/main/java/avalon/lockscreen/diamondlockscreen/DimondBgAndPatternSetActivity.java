/*
 * Lets the user pick either a lock screen background or a pattern style from a two-column grid,
 * and stores the chosen index in the package-named shared preferences. onCreate reads the TYPE
 * extra into pickerType before initViews, because initViews uses it to choose which preference key
 * seeds selectedIndex and which label the done button shows. Taps on grid items arrive through
 * onImageClick. Nothing is written until the done button commits selectedIndex under the key that
 * matches pickerType and then leaves through onBackPressed.
 */
package avalon.lockscreen.diamondlockscreen;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import avalon.lockscreen.diamondlockscreen.picker.BackgroundPatternAdapter;
import avalon.lockscreen.diamondlockscreen.picker.ImageClickListener;
import avalon.lockscreen.diamondlockscreen.customComponents.LockState;

import com.google.android.gms.ads.AdView;

public class DimondBgAndPatternSetActivity extends Activity implements OnClickListener,ImageClickListener {
	// 1 = background picker, 2 = pattern style picker
	private int pickerType = 1;	
	
	Typeface typeface;
	/**
	 * Static, so each initViews call replaces it; it and prefsEditor are set there and must exist
	 * before onClick can save.
	 */
	static SharedPreferences bgPrefs;
	Editor prefsEditor;
	
	View headerLayout;
	ImageView backButton;
	
	RelativeLayout doneButton;
	TextView doneText;
			
	RecyclerView pickerView;
	BackgroundPatternAdapter pickerAdapter;
	GridLayoutManager pickerLayoutManager;
	/**
	 * Index of the highlighted item: it starts from the stored value (0 when none is stored),
	 * changes on every tap, and is persisted only by the done button.
	 */
	int selectedIndex;
	
	void initViews() {
		bgPrefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		prefsEditor = bgPrefs.edit();
		
		typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_name));
		
		headerLayout = findViewById(R.id.header_layout);
		backButton = (ImageView)headerLayout.findViewById(R.id.header_back_btn);
		backButton.setOnClickListener(this);
		
		doneButton = (RelativeLayout)findViewById(R.id.bg_done_btn);
		doneButton.setOnClickListener(this);
		doneText = (TextView)findViewById(R.id.bg_done_text);
		doneText.setTypeface(typeface);
		
		// Any pickerType other than 1 or 2 leaves selectedIndex at 0 and keeps the done label from
		// the layout; with TYPE 2 and a stored 5, item 5 is selected and scrolled to.
		switch (pickerType) {
		case 1:
			selectedIndex = bgPrefs.getInt(getString(R.string.BG_SELECTED_PREF_KEY), 0);
			
			doneText.setText(getString(R.string.set_bg_text));
			
			break;
			
		case 2:
			selectedIndex = bgPrefs.getInt(getString(R.string.WHEEL_SELECTED_PREF_KEY), 0);
			
			doneText.setText(getString(R.string.set_pattern_type_text));
			break;

		default:
			break;
		}		
	
		pickerView = (RecyclerView)findViewById(R.id.bg_recycler_view);
		// The activity is passed twice, once as the Context and once as the ImageClickListener
		// that receives taps.
		pickerAdapter = new BackgroundPatternAdapter(this, this, selectedIndex, pickerType);
		pickerLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);		
		pickerView.setLayoutManager(pickerLayoutManager);
		pickerView.setAdapter(pickerAdapter);
		pickerView.setHasFixedSize(true);
		pickerView.setItemAnimator(new DefaultItemAnimator());
		// Brings the stored selection into view, so a choice far down the grid is visible on
		// opening.
		pickerView.scrollToPosition(selectedIndex);
	}

	@Override
	public void onImageClick(View view, int pos) {
		// Keeps the adapter's highlight and the index to be saved in step; leaving without
		// pressing done discards the choice.
		pickerAdapter.setSelectedIndex(pos);
		selectedIndex = pos;
	}	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The header back button and the done button both route here, so the interstitial is
		// requested on either exit, after the activity starts finishing.
		AdManager.showInterstitial();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.header_back_btn:
			onBackPressed();
			break;
			
		case R.id.bg_done_btn:
			switch (pickerType) {
			case 1:
				prefsEditor.putInt(getString(R.string.BG_SELECTED_PREF_KEY), selectedIndex);
				// commit writes synchronously, so the value is stored before the activity finishes
				// on the following onBackPressed.
				prefsEditor.commit();
				
				break;
				
			case 2:
				prefsEditor.putInt(getString(R.string.WHEEL_SELECTED_PREF_KEY), selectedIndex);
				prefsEditor.commit();
				break;

			default:
				break;
			}

			onBackPressed();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diaactivity_bg_safe_design_set);
				
		AdManager.loadBanner((AdView) findViewById(R.id.adView));
		AdManager.loadInterstitial(this);
		// Defaults to 1 (background) when TYPE is missing, and must be read before initViews uses
		// it.
		pickerType = getIntent().getIntExtra("TYPE", 1);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sets the shared LockState flag on every return to the foreground; onUserLeaveHint clears
		// it when the user leaves by their own action, such as pressing Home.
		LockState.getInstance().setEnabled(true);
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		LockState.getInstance().setEnabled(false);
	}
}
