/*
 * Puts the lock screen above everything by adding a LockScreenView's root layout straight to the
 * window manager. onCreate checks the phone-state and SMS permissions (taken as granted below
 * Android 6.0), builds the view at the screen width and adds it with overlay window parameters.
 * onResume forwards to the view. onDestroy pauses the view, detaches it, frees its bitmaps and
 * requests garbage collection. The unlock button's click asks the view to unlock.
 */
package avalon.lockscreen.diamondlockscreen;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;

import avalon.lockscreen.diamondlockscreen.listeners.LockScreenView;

public class DimondLockActivity extends Activity
implements OnClickListener
{
	WindowManager windowManager;
	LockScreenView overlay;
	SharedPreferences prefs;
	/**
	 * Both default to true, so on versions without runtime permissions the view is told it may use
	 * phone and SMS features.
	 */
	private boolean hasSmsPermission=true, hasPhonePermission=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			hasPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
			hasSmsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED;
		}
		
		// The display width in pixels is handed to the view so it can size its content to the
		// screen.
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		overlay = new LockScreenView(this, dm.widthPixels, hasPhonePermission, hasSmsPermission);
		overlay.show();
		
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
			WindowManager.LayoutParams.TYPE_SYSTEM_ERROR
			,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
			    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
			    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			params.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

			// Together these flags hide the status and navigation bars and let the layout extend
			// beneath them; IMMERSIVE keeps the bars hidden until the user swipes from an edge.
			int flags = 0;
			flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
			flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
			flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
			flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			flags |= View.SYSTEM_UI_FLAG_IMMERSIVE;
			overlay.rootLayout.setSystemUiVisibility(flags);

		}

		params.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
		
		windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		getWindow().setAttributes(params);
		// The layout is attached through the application's window manager, which is why onDestroy
		// must remove it; otherwise it would stay on screen after the activity ends.
		windowManager.addView(overlay.rootLayout, params);
		prefs = getSharedPreferences((String) null, MODE_PRIVATE);
	}

	@Override
	protected void onDestroy() {
		// The view is paused and detached before its bitmaps are recycled, so nothing is left
		// drawing a recycled bitmap.
		overlay.onPause();
        windowManager.removeView(overlay.rootLayout);
		overlay.recycleBitmaps();
		System.gc();
        super.onDestroy();
	}

	@Override
	protected void onResume() {
		overlay.onResume();
		super.onResume();
	}

	@Override
	public void onClick(View v)
	{
		Log.v("KEY_DOWN_TEST", "onClick: "+v.getId());
		switch (v.getId()) {
		case R.id.unlock_button:
			overlay.unlockScreen();
			break;
		default:
			break;
		}
	}
}
