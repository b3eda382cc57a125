/*
 * Adapts ScreenCallback events to the lock screen view, either unlocking it or refreshing its
 * missed call and SMS counts.
 */
package avalon.lockscreen.diamondlockscreen.listeners;

class LockScreenCallback implements ScreenCallback
{
    final LockScreenView lockScreen;

    LockScreenCallback( LockScreenView lockScreen )
    {
        this.lockScreen = lockScreen;
    }

    @Override
    public void onUnlock() {
        // idle is set before unlocking, so it already holds while unlockScreen runs.
        lockScreen.idle = true;
        lockScreen.unlockScreen();
    }

    @Override
    public void onUpdateCounts() {
        // Counts refresh only once both icon views exist; calls that arrive earlier are dropped,
        // not queued.
        if( lockScreen.missedCallIcon != null && lockScreen.smsIcon != null )
        {
            lockScreen.updateMissedCalls();
            lockScreen.updateSmsCount();
        }
    }
}
