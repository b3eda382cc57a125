package avalon.lockscreen.diamondlockscreen.listeners;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {

    final ScreenCallback callback;

    CallStateListener( ScreenCallback callback ) {
        this.callback = callback;
    }

    @Override
    public void onCallStateChanged( int state, String incomingNumber ) {
        if( state == TelephonyManager.CALL_STATE_RINGING ) {
            // Out of the way, so the call can be answered.
            callback.onUnlock();
        } else if( state == TelephonyManager.CALL_STATE_IDLE ) {
            // A call may have been missed.
            callback.onUpdateCounts();
        }
    }
}
