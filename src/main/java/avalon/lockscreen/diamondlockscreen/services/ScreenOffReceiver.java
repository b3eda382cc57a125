package avalon.lockscreen.diamondlockscreen.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import avalon.lockscreen.diamondlockscreen.DimondLockActivity;

class ScreenOffReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Opened while the screen is off, so the lock is in place when it comes back on.
		Intent lockIntent = new Intent(context, DimondLockActivity.class);
		lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(lockIntent);
	}
}
