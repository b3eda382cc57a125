/*
 * Refreshes the preview's time, date and battery readouts on each broadcast it receives. The
 * intent's action is not checked, so the registration decides what triggers it.
 */
package avalon.lockscreen.diamondlockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PreviewScreenReceiver extends BroadcastReceiver
{
	final DimondPreviewLockScreen screen;
	
	PreviewScreenReceiver(DimondPreviewLockScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		screen.updateTimeText();
		screen.updateDateText();
		screen.updateBatteryLevel();
	}
}
