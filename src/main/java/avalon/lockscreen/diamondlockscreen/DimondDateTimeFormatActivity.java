/*
 * Edits which details the lock screen shows: the time format (AM/PM or 24-hour), the date, the
 * battery, missed calls and SMS. initViews reads each setting from the package-named shared
 * preferences into fields, then mirrors those fields on the buttons and checkboxes. Each tap
 * changes only a field and its widget. Nothing is saved until the done button writes all five
 * values in one commit and closes the screen, so leaving by back or Home discards pending changes.
 * The date format is chosen in a DateFormatDialog, which this class only opens.
 */
package avalon.lockscreen.diamondlockscreen;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import avalon.lockscreen.diamondlockscreen.customComponents.DateFormatDialog;
import avalon.lockscreen.diamondlockscreen.customComponents.LockState;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class DimondDateTimeFormatActivity extends Activity implements OnClickListener {
	/**
	 * Static, so each initViews call replaces it; prefsEditor is created from it there and used
	 * only by the done button.
	 */
	static SharedPreferences prefs;
	Editor prefsEditor;

	String batteryKey;
	String missedCallKey;
	String smsKey;
	
	String timeOnKey;
	String dateOnKey;
	
	String timeFormatKey;
	String dateFormatKey;

	Typeface typeface;
	
	ImageLoader imageLoader;
	
	View headerLayout;
	ImageView backButton;
	
	RelativeLayout timeAmPmButton;
	TextView timeAmPmText;
	RelativeLayout time24hButton;
	TextView time24hText;
	
	RelativeLayout setDateFormatButton;
	TextView setDateFormatText;
	RelativeLayout enableDateButton;
	TextView enableDateText;
	CheckBox dateCheckBox;
	
	RelativeLayout enableBatteryButton;
	TextView enableBatteryText;
	CheckBox batteryCheckBox;
	
	RelativeLayout missedCallButton;
	TextView missedCallText;
	CheckBox missedCallCheckBox;
	
	RelativeLayout smsButton;
	TextView smsText;
	CheckBox smsCheckBox;
	
	RelativeLayout lockDetailsDoneButton;
	TextView lockDetailsDoneText;
	
	// 0 = AM/PM, 1 = 24h
	int timeFormat;
	
	/**
	 * Derived once from the stored format in initViews; selectTimeFormat does not update it.
	 */
	private boolean isAmPm;
	
	/**
	 * Pending on/off states, each starting from its stored value and written back only by the done
	 * button.
	 */
	boolean batteryOn;
	boolean missedCallOn;
	boolean smsOn;
	boolean dateOn;
	
	
	/**
	 * Sets up the shared ImageLoader singleton with the same in-memory weak cache, stretched
	 * scaling and ARGB_8888 decoding as the customize screen.
	 */
	private void initImageLoader() {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
		.defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory().imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build()).memoryCache(new WeakMemoryCache())
		.build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}	
	
	void initViews() {
		typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_name));
		
		prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		
		// Get key of Prefs
		batteryKey = getString(R.string.BATTERY_ON_PREF_KEY);
		missedCallKey = getString(R.string.MISSED_CALL_ON_PREF_KEY);
		smsKey = getString(R.string.SMS_ON_PREF_KEY);
		
		timeOnKey = getString(R.string.TIME_ON_PREF_KEY);
		dateOnKey = getString(R.string.DATE_ON_PREF_KEY);
		
		timeFormatKey = getString(R.string.TIME_FORMAT_PREF_KEY);
		dateFormatKey = getString(R.string.DATE_FORMAT_PREF_KEY);
		
		// Check time format
		timeFormat = prefs.getInt(timeFormatKey, 1);
		// The format defaults to 1, so with nothing stored isAmPm is false and the 24-hour button
		// is highlighted.
		isAmPm = (timeFormat == 0);	
	
		// On/Off status
		dateOn = prefs.getBoolean(dateOnKey, true);
		// Together with dateOn, every toggle defaults to on when its key has never been saved.
		batteryOn = prefs.getBoolean(batteryKey, true);
		missedCallOn = prefs.getBoolean(missedCallKey, true);
		smsOn = prefs.getBoolean(smsKey, true);
		
		// Header Layout
		headerLayout = findViewById(R.id.header_layout);
		backButton = (ImageView)headerLayout.findViewById(R.id.header_back_btn);
		backButton.setOnClickListener(this);
		
		lockDetailsDoneButton = (RelativeLayout)findViewById(R.id.lock_details_done_btn);
		enableBatteryButton = (RelativeLayout)findViewById(R.id.enable_battery_btn);
		missedCallButton = (RelativeLayout)findViewById(R.id.enable_missed_call_btn);
		smsButton = (RelativeLayout)findViewById(R.id.enable_sms_btn);
		timeAmPmButton = (RelativeLayout)findViewById(R.id.time_am_pm_btn);
		time24hButton = (RelativeLayout)findViewById(R.id.time_24h_btn);
		setDateFormatButton = (RelativeLayout)findViewById(R.id.set_date_format_btn);
		enableDateButton = (RelativeLayout)findViewById(R.id.enable_date_btn);		
		
		lockDetailsDoneButton.setOnClickListener(this);
		enableBatteryButton.setOnClickListener(this);
		missedCallButton.setOnClickListener(this);
		smsButton.setOnClickListener(this);
		timeAmPmButton.setOnClickListener(this);
		time24hButton.setOnClickListener(this);
		setDateFormatButton.setOnClickListener(this);
		enableDateButton.setOnClickListener(this);		
		
		lockDetailsDoneText = (TextView)findViewById(R.id.lock_details_done_text);
		enableBatteryText = (TextView)findViewById(R.id.enable_battery_text);		
		missedCallText = (TextView)findViewById(R.id.enable_missed_call_text);
		smsText = (TextView)findViewById(R.id.enable_sms_text);
		timeAmPmText = (TextView)findViewById(R.id.time_am_pm_text);
		time24hText = (TextView)findViewById(R.id.time_24h_text);
		setDateFormatText = (TextView)findViewById(R.id.set_date_format_text);
		enableDateText = (TextView)findViewById(R.id.enable_date_text);		
		
		lockDetailsDoneText.setTypeface(typeface);
		enableBatteryText.setTypeface(typeface);
		missedCallText.setTypeface(typeface);
		smsText.setTypeface(typeface);
		enableDateText.setTypeface(typeface);
		timeAmPmText.setTypeface(typeface);
		time24hText.setTypeface(typeface);
		setDateFormatText.setTypeface(typeface);
		
		// Must run after both time buttons are looked up, since it sets their backgrounds; it also
		// reassigns timeFormat to the value it already holds.
		selectTimeFormat(timeFormat);
		
		batteryCheckBox = (CheckBox)findViewById(R.id.enable_battery_checkbox);
		missedCallCheckBox = (CheckBox)findViewById(R.id.enable_missed_call_checkbox);
		smsCheckBox = (CheckBox)findViewById(R.id.enable_sms_checkbox);
		dateCheckBox = (CheckBox)findViewById(R.id.enable_date_checkbox);
		
		// The checkboxes are found only here, so the toggle methods must not run before initViews
		// finishes.
		dateCheckBox.setChecked(dateOn);
		batteryCheckBox.setChecked(batteryOn);
		missedCallCheckBox.setChecked(missedCallOn);
		smsCheckBox.setChecked(smsOn);		
	}
	
	/**
	 * Highlights the chosen button with btn_sel and resets the other to btn_normal, recording the
	 * choice in timeFormat. Values other than 0 or 1 change nothing: a stored 2 leaves both
	 * buttons with their layout backgrounds, and timeFormat stays 2 and is saved again as 2 by the
	 * done button.
	 */
	void selectTimeFormat(int selectedFormat) {
		if (selectedFormat == 1) {
			timeFormat = 1;
			timeAmPmButton.setBackgroundResource(R.drawable.btn_normal);
			time24hButton.setBackgroundResource(R.drawable.btn_sel);
		}
		else if (selectedFormat == 0) {
			timeFormat = 0;
			time24hButton.setBackgroundResource(R.drawable.btn_normal);
			timeAmPmButton.setBackgroundResource(R.drawable.btn_sel);
		}
	}
	
	/**
	 * Field and checkbox are flipped together so the value saved later matches what the user sees;
	 * the battery, missed call and SMS toggles below follow the same pattern.
	 */
	void toggleDate() {
		dateOn = !dateOn;
		dateCheckBox.setChecked(dateOn);
	}
	
	void showDateFormatDialog() {
		// The done button never writes dateFormatKey, so any date format choice is left to the
		// dialog.
		new DateFormatDialog(this, typeface).show();
	}
	
	void toggleBattery() {
		batteryOn = !batteryOn;
		batteryCheckBox.setChecked(batteryOn);
	}
	
	void toggleMissedCall() {
		missedCallOn = !missedCallOn;
		missedCallCheckBox.setChecked(missedCallOn);
	}
	
	void toggleSms() {
		smsOn = !smsOn;
		smsCheckBox.setChecked(smsOn);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back_btn:
			onBackPressed();
			break;
			
		case R.id.time_am_pm_btn:
			// The AM/PM and 24-hour buttons act as a radio pair, because picking one resets the
			// other's background.
			selectTimeFormat(0);
			break;
			
		case R.id.time_24h_btn:
			selectTimeFormat(1);
			break;
			
		case R.id.enable_date_btn:
			toggleDate();
			break;
			
		case R.id.set_date_format_btn:
			showDateFormatDialog();			
			break;
			
		case R.id.enable_battery_btn:
			toggleBattery();
			break;
			
		case R.id.enable_missed_call_btn:
			toggleMissedCall();
			break;
			
		case R.id.enable_sms_btn:
			toggleSms();
			break;

		case R.id.lock_details_done_btn:
			// All pending values are written together and committed synchronously before the
			// screen closes; for example, turning SMS off and picking AM/PM stores false under the
			// SMS key and 0 under the time format key.
			prefsEditor.putBoolean(batteryKey, batteryOn);
			prefsEditor.putBoolean(missedCallKey, missedCallOn);
			prefsEditor.putBoolean(smsKey, smsOn);
			
			prefsEditor.putBoolean(dateOnKey, dateOn);

			prefsEditor.putInt(timeFormatKey, timeFormat);
			
			prefsEditor.commit();
			
			onBackPressed();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up its views and applies the stored
		// settings.
		setContentView(R.layout.diaactivity_date_time_format);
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
