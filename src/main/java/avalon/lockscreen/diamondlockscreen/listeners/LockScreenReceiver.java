package avalon.lockscreen.diamondlockscreen.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LockScreenReceiver extends BroadcastReceiver {

    final LockScreenView lockScreen;

    LockScreenReceiver( LockScreenView lockScreen ) {
        this.lockScreen = lockScreen;
    }

    @Override
    public void onReceive( Context context, Intent intent ) {
        // Every broadcast this is registered for refreshes time, date and battery.
        lockScreen.updateTimeText();
        lockScreen.updateDateText();
        lockScreen.updateBatteryLevel();
    }
}
