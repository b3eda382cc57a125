/*
 * Shows the customization menu, a hub that opens the picker and settings screens and toggles a
 * sound option. onCreate loads the banner ad, wires each menu row to onClick in initViews, then
 * configures the image loader. The background and safe-design rows both open
 * DimondBgAndPatternSetActivity and differ only in the TYPE extra (1 or 2); other rows open the
 * date/time settings and preview screens. The sound flag is the only setting this screen stores
 * itself, in the MY_PREF preferences file rather than the package-named file that the picker and
 * date/time screens use.
 */
package avalon.lockscreen.diamondlockscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import avalon.lockscreen.diamondlockscreen.customComponents.LockState;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.google.android.gms.ads.AdView;

public class DimondCustomizeActivity extends Activity implements OnClickListener {
	ImageLoader imageLoader;

	Typeface typeface;	
	View headerLayout;
	ImageView backButton;
	
	RelativeLayout setBgButton;
	TextView setBgText;
	
	RelativeLayout soundButton;
	TextView soundText;
	CheckBox soundCheckBox;
	
	RelativeLayout previewButton;
	TextView previewText;
	
	RelativeLayout safeDesignButton;
	TextView safeDesignText;
	RelativeLayout lockDetailsButton;
	TextView lockDetailsText;
	RelativeLayout doneButton;
	TextView doneText;

	void initViews() {
		typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_name));
				
		headerLayout = findViewById(R.id.header_layout);
		backButton = (ImageView)headerLayout.findViewById(R.id.header_back_btn);
		backButton.setOnClickListener(this);
				
		soundCheckBox = (CheckBox)findViewById(R.id.enable_sound_checkbox);
		// The checkbox shows the stored sound flag, which defaults to unchecked when nothing has
		// been saved.
		soundCheckBox.setChecked(getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).getBoolean("sound", false));
		
		setBgButton = (RelativeLayout)findViewById(R.id.set_bg_btn);
		safeDesignButton = (RelativeLayout)findViewById(R.id.set_safe_design_btn);
		lockDetailsButton = (RelativeLayout)findViewById(R.id.set_lock_screen_details_btn);
		previewButton = (RelativeLayout)findViewById(R.id.preview_btn);
		soundButton = (RelativeLayout)findViewById(R.id.enable_sound_btn);		
		doneButton = (RelativeLayout)findViewById(R.id.customize_done_btn);
		
		// Whole rows are the click targets; the sound checkbox gets no listener here, so the sound
		// setting is changed through its row in onClick.
		setBgButton.setOnClickListener(this);
		safeDesignButton.setOnClickListener(this);
		lockDetailsButton.setOnClickListener(this);
		previewButton.setOnClickListener(this);
		soundButton.setOnClickListener(this);		
		doneButton.setOnClickListener(this);
		
		setBgText = (TextView)findViewById(R.id.set_bg_text);
		safeDesignText = (TextView)findViewById(R.id.set_safe_design);
		lockDetailsText = (TextView)findViewById(R.id.set_lock_screen_details_text);
		previewText = (TextView)findViewById(R.id.preview_text);
		soundText = (TextView)findViewById(R.id.enable_sound_text);		
		doneText = (TextView)findViewById(R.id.customize_done_text);		

		// Every label gets the typeface loaded from the font asset named in resources.
		setBgText.setTypeface(typeface);
		safeDesignText.setTypeface(typeface);
		lockDetailsText.setTypeface(typeface);
		previewText.setTypeface(typeface);
		soundText.setTypeface(typeface);
		doneText.setTypeface(typeface);
	}	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Configures the library-wide ImageLoader singleton: images are cached in memory through a
	 * WeakMemoryCache, scaled with EXACTLY_STRETCHED and decoded as ARGB_8888. Because getInstance
	 * returns a shared instance, this setup applies to later users of the loader in the same
	 * process.
	 */
	private void initImageLoader() {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory().imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
						.bitmapConfig(Bitmap.Config.ARGB_8888).build()).memoryCache(new WeakMemoryCache())
				.build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}		

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back_btn:
			onBackPressed();
			break;
			
		case R.id.set_bg_btn:
			// TYPE 1 makes the picker read and save the background selection.
			Intent bgIntent = new Intent(this, DimondBgAndPatternSetActivity.class);
			bgIntent.putExtra("TYPE", 1);
			startActivity(bgIntent);
			break;
			
		case R.id.set_safe_design_btn:
			// TYPE 2 makes the picker read and save the pattern style selection instead.
			Intent elementIntent = new Intent(this, DimondBgAndPatternSetActivity.class);
			elementIntent.putExtra("TYPE", 2);
			startActivity(elementIntent);
			break;

		case R.id.set_lock_screen_details_btn:
			startActivity(new Intent(this, DimondDateTimeFormatActivity.class));
			break;
			
		case R.id.preview_btn:
			startActivity(new Intent(this, DimondPreviewLockScreen.class));
			break;

		case R.id.enable_sound_btn:
			// The checkbox is flipped first and its new state is then saved, so an unchecked box
			// becomes checked and sound is stored as true; apply writes asynchronously, so the tap
			// does not wait on disk.
			soundCheckBox.setChecked(!soundCheckBox.isChecked());
			getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).edit().putBoolean("sound", soundCheckBox.isChecked()).apply();
			break;
			
		case R.id.customize_done_btn:
			// Done saves nothing itself, since the only setting stored here is written as soon as
			// its row is tapped.
			onBackPressed();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diaactivity_customize);
		
		// The layout must be set before the banner view and the menu rows can be looked up.
		AdManager.loadBanner((AdView) findViewById(R.id.adView));
		
		initViews();
		initImageLoader();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Sets the shared LockState flag on every return to the foreground; onUserLeaveHint clears
		// it when the user leaves by their own action.
		LockState.getInstance().setEnabled(true);
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		LockState.getInstance().setEnabled(false);
	}	
}
