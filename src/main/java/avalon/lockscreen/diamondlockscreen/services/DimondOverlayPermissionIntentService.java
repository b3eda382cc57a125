package avalon.lockscreen.diamondlockscreen.services;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;

import avalon.lockscreen.diamondlockscreen.DimondMainActivity;

/**
 * Started beside the system's overlay settings screen. It watches for the permission for up to a
 * minute and then stops; once granted, DimondMainActivity.onResume finishes the toggle.
 */
public class DimondOverlayPermissionIntentService extends IntentService {

	public static boolean overlayPermissionGranted = false;

	public DimondOverlayPermissionIntentService() {
		super("DimondOverlayPermissionIntentService");
	}

	@SuppressLint("NewApi")
	@Override
	protected void onHandleIntent(Intent intent) {
		for (int i = 0; i < 120; i++) {
			if (Settings.canDrawOverlays(getApplicationContext())) {
				overlayPermissionGranted = true;
				DimondMainActivity.pendingLoad = true;
				return;
			}
			SystemClock.sleep(500);
		}
	}
}
