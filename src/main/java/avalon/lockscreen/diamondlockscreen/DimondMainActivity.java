/*
 * Settings screen that turns the lock screen on and off and leads to the safe code, customize and
 * question screens. On Android 6.0 and later it first needs the phone-state and SMS permissions
 * and the draw-over-apps permission. The enable button walks through permission dialogs, the
 * overlay settings page and, while no safe code exists, DimondSaveSafeCode before the check box
 * changes. updateLockState keeps the check box, two preference values and DimondLockScreenService
 * in step, and the static passwordCode is reread from the "PASSWORD" preferences at each entry
 * point.
 */
package avalon.lockscreen.diamondlockscreen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import avalon.lockscreen.diamondlockscreen.customComponents.LockState;
import avalon.lockscreen.diamondlockscreen.services.DimondLockScreenService;
import avalon.lockscreen.diamondlockscreen.services.DimondOverlayPermissionIntentService;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class DimondMainActivity extends Activity implements OnClickListener,
		OnCheckedChangeListener {
	RelativeLayout enableButton, safeCodeButton, customizeButton,
			questionButton;
	TextView enableText, safeCodeText, customizeText, questionText;
	CheckBox enableCheckBox;
	View headerLayout;
	ImageView headerBackButton;
	/**
	 * The saved safe code; empty means none is set, which makes the enable flow open
	 * DimondSaveSafeCode first.
	 */
	public static String passwordCode;
	boolean lockEnabled;
	static SharedPreferences prefs;
	SharedPreferences.Editor editor;
	Typeface typeface;
	ImageLoader imageLoader;
	/**
	 * onResume continues the enable toggle only while this is true and the overlay service reports
	 * the permission granted; loadApp and onResume clear it.
	 */
	public static boolean pendingLoad = false;

	/**
	 * Phone state first and SMS second; permissionRequestCode is the code that
	 * onRequestPermissionsResult compares against.
	 */
	static String[] permissions = { Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.READ_SMS };
	static int permissionRequestCode = 0;

	/**
	 * Kept so that a repeated tap cancels the previous toast instead of queueing another one.
	 */
	private Toast currentToast = null;
	private boolean permissionsGranted;

	/**
	 * Saves the box state in two forms: an int, 1 or 0, keyed by the package name, and a boolean
	 * under lock_on_key, which onCreate later reads back as lockEnabled. Checked starts
	 * DimondLockScreenService; unchecked stops it and broadcasts an intent whose action is the
	 * package name.
	 */
	private void updateLockState(CheckBox checkBox) {
		Log.e("STATUS", "Change Check Box Value: " + checkBox.isChecked());
		if (checkBox.isChecked()) {
			editor.putInt(getPackageName(), 1);
			editor.commit();
			startService(new Intent(this, DimondLockScreenService.class));
		} else {
			editor.putInt(getPackageName(), 0);
			editor.commit();
			stopService(new Intent(this, DimondLockScreenService.class));
			Intent lockOffIntent = new Intent();
			lockOffIntent.setAction(getPackageName());
			sendBroadcast(lockOffIntent);
		}
		editor.putBoolean(getString(R.string.lock_on_key),
				checkBox.isChecked());
		editor.commit();
	}

	private void showPermissionDialog() {
		// When the system will show a rationale for neither permission, the ok button uses
		// PermissionClickListener; otherwise it uses PermissionRetryClickListener. Both dialogs
		// show the same message.
		if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)
				&& !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_SMS)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this,
					AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
			builder.setMessage(getString(R.string.permission_have_to));
			builder.setPositiveButton(getString(R.string.ok),
					new PermissionClickListener(this));
			builder.create().show();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this,
					AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
			builder.setMessage(getString(R.string.permission_have_to));
			builder.setPositiveButton(getString(R.string.ok),
					new PermissionRetryClickListener(this));
			builder.create().show();
		}
	}

	private void initImageLoader() {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this).defaultDisplayImageOptions(
				new DisplayImageOptions.Builder().cacheInMemory()
						.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
						.bitmapConfig(Bitmap.Config.ARGB_8888).build())
				.memoryCache(new WeakMemoryCache())
				.build();

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	/**
	 * Clears pendingLoad and, if the lock was saved as enabled, makes sure the lock service is
	 * running once permissions are known to be granted.
	 */
	private void loadApp() {
		Log.e("STATUS", "Load App is Called");
		pendingLoad = false;

		if (lockEnabled) {
			startService(new Intent(this, DimondLockScreenService.class));
		}
	}

	private void initViews() {
		Log.v("TEST_TEST", "initialize()");
		headerLayout = findViewById(R.id.header_layout);
		headerBackButton = (ImageView) headerLayout
				.findViewById(R.id.header_back_btn);
		headerBackButton.setOnClickListener(this);

		enableButton = (RelativeLayout) findViewById(R.id.enable_lockscreen_btn);
		enableButton.setOnClickListener(this);
		safeCodeButton = (RelativeLayout) findViewById(R.id.set_safe_code_btn);
		safeCodeButton.setOnClickListener(this);
		customizeButton = (RelativeLayout) findViewById(R.id.customize_btn);
		customizeButton.setOnClickListener(this);
		questionButton = (RelativeLayout) findViewById(R.id.question_btn);
		questionButton.setOnClickListener(this);

		enableText = (TextView) findViewById(R.id.enable_lockscreen_text);
		enableText.setTypeface(typeface);
		safeCodeText = (TextView) findViewById(R.id.set_safe_code_text);
		safeCodeText.setTypeface(typeface);
		customizeText = (TextView) findViewById(R.id.customize_text);
		customizeText.setTypeface(typeface);
		questionText = (TextView) findViewById(R.id.question_text);
		questionText.setTypeface(typeface);

		enableCheckBox = (CheckBox) findViewById(R.id.enable_lockscreen_checkbox);
		enableCheckBox.setOnCheckedChangeListener(this);
		// Without permissions the box is forced unchecked and that is saved, so a lock left
		// enabled earlier is switched off and its service stopped on this launch.
		if (permissionsGranted) {
			enableCheckBox.setChecked(lockEnabled);
			updateLockState(enableCheckBox);
			Log.e("STATUS", "App Is Usable");
		} else {
			enableCheckBox.setChecked(false);
			updateLockState(enableCheckBox);
			Log.e("STATUS", "App Is Not Usable");
		}
	}

	/**
	 * With no safe code, it opens the code screen for result 1234 and leaves the box alone, and
	 * onActivityResult sets the box later. With a code, it flips the box and saves it at once.
	 */
	void toggleLockIfPasswordSet() {
		Log.e("STATUS", "CHECK FOR PASS");
		if (passwordCode.equals("")) {

			Log.e("STATUS", "CURRENT PASS IS NULL");
			startActivityForResult(new Intent(this, DimondSaveSafeCode.class),
					1234);
		} else {

			Log.e("STATUS", "CURRENT PASS IS NOT NULL");
			enableCheckBox.setChecked(!enableCheckBox.isChecked());
			updateLockState(enableCheckBox);
		}
	}

	@SuppressLint("NewApi")
	public void checkOverlayPermission() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			toggleLockIfPasswordSet();
		} else {
			if (!Settings.canDrawOverlays(getApplicationContext())) {
				startService(new Intent(this, DimondOverlayPermissionIntentService.class));
				startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:"
						+ getPackageName())));
			} else {
				toggleLockIfPasswordSet();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1234 is the code toggleLockIfPasswordSet uses for the safe code screen. The result code
		// is ignored and the saved code decides: non-empty checks the box, empty unchecks it, and
		// either way the state is saved.
		if (requestCode == 1234) {
			passwordCode = getSharedPreferences("PASSWORD", MODE_PRIVATE).getString("SET",
					"");
			if (passwordCode.equals("")) {

				enableCheckBox.setChecked(false);

				Log.e("STATUS", "ON RESULT CHECKED FALSE");
			} else {
				enableCheckBox.setChecked(true);
				Log.e("STATUS", "ON RESULT CHECKED TRUE");
			}
			updateLockState(enableCheckBox);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Log.e("TAG", "onCheckChanged Is called: " + isChecked);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.enable_lockscreen_btn:
			if (permissionsGranted)
				checkOverlayPermission();
			else
				showPermissionDialog();
			break;
		case R.id.set_safe_code_btn:
			// The safe code screen opens from here only while the lock is enabled; otherwise a
			// short toast replaces any one already showing.
			if (enableCheckBox.isChecked()) {
				startActivity(new Intent(this, DimondSaveSafeCode.class));
			} else {
				if (currentToast != null) {
					currentToast.cancel();
				}
				currentToast = Toast.makeText(this,
						"Enable lock screen first", Toast.LENGTH_SHORT);
				currentToast.show();
			}
			break;
		case R.id.customize_btn:
			startActivity(new Intent(this, DimondCustomizeActivity.class));
			break;
		case R.id.question_btn:
			startActivity(new Intent(this, DimondQuestionActivity.class));
			break;
		case R.id.header_back_btn:
			onBackPressed();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.diaactivity_main);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdManager.loadBanner(mAdView);
		
		prefs = getSharedPreferences(
				getPackageName(),
				Context.MODE_PRIVATE);
		editor = prefs.edit();
		// lockEnabled is read before initViews, which uses it to restore the check box.
		lockEnabled = prefs.getBoolean(getString(R.string.lock_on_key), false);
		passwordCode = getSharedPreferences("PASSWORD", MODE_PRIVATE).getString("SET", "");

		typeface = Typeface.createFromAsset(getAssets(),
				getString(R.string.font_name));
		// Below Android 6.0 permissions are granted at install, so the app loads straight away.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			permissionsGranted = true;
			loadApp();
		} else {
			if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED 
					&&  ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
				Log.e("STATUS", "PERMISSION ENABLED");
				permissionsGranted = true;
				loadApp();
			}
			else{
				Log.e("STATUS", "NO PERMISSION");
				permissionsGranted = false;
			}
		}
		// initViews must come after the permission check, because it reads permissionsGranted and
		// lockEnabled set above and then saves the box state.
		initImageLoader();
		initViews();

	}

	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Results are read by position, index 0 and 1 following the order of the request. Any
		// denial unchecks the box and saves that state. If neither permission will show a
		// rationale again, a dialog offers the settings page.
		if (requestCode == permissionRequestCode) {
			if (grantResults.length == 2 && (grantResults[0] == PackageManager.PERMISSION_DENIED || grantResults[1] == PackageManager.PERMISSION_DENIED)) {
				Log.e("STATUS", "Check Box Permission Denied");
				permissionsGranted = false;
				enableCheckBox.setChecked(false);
				updateLockState(enableCheckBox);
				if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]) && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1])) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
					builder.setTitle(getString(R.string.permission_have_to));
					builder.setNegativeButton(getString(R.string.settings),
							new OpenSettingsListener(this));
					builder.setPositiveButton(getString(R.string.ok),
							new CancelClickListener(this));
					builder.create().show();
				}
			} else if (grantResults.length == 2 && (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {

				Log.e("STATUS", "Check Box Permission Granted");
				permissionsGranted = true;
				loadApp();
				checkOverlayPermission();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// LockState is enabled while this screen is in front and disabled in onUserLeaveHint when
		// the user leaves it, for example with Home.
		LockState.getInstance().setEnabled(true);
		if (DimondOverlayPermissionIntentService.overlayPermissionGranted && pendingLoad) {
			pendingLoad = false;
			toggleLockIfPasswordSet();
		}

		// Reread here in case the safe code was changed on another screen.
		passwordCode = getSharedPreferences("PASSWORD", MODE_PRIVATE).getString("SET", "");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Only phone state is rechecked; the box is unchecked without updateLockState, so the
			// saved preferences and the service are left unchanged.
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				Log.e("TAG", "NO PERMISSION ON RESUME");
				enableCheckBox.setChecked(false);
			}
		}

	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		LockState.getInstance().setEnabled(false);
	}
}
