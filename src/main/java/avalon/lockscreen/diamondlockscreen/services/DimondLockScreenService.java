package avalon.lockscreen.diamondlockscreen.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Runs while the lock is on. ACTION_SCREEN_OFF reaches only receivers registered at run time, so
 * the receiver lives as long as this service.
 */
public class DimondLockScreenService extends Service {

	private final BroadcastReceiver screenOffReceiver = new ScreenOffReceiver();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Restarted by the system if it is killed, so the lock stays in force.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(screenOffReceiver);
		super.onDestroy();
	}
}
