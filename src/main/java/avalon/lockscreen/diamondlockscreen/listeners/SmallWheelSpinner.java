package avalon.lockscreen.diamondlockscreen.listeners;

/**
 * Turns the small wheel one posted tick at a time. spinning stays false, blocking the wheels and the
 * button, until remaining reaches zero. Mode 0 turns 2 degrees a unit and resets the matrix at the
 * end; mode 1 turns 1 degree a unit.
 */
class SmallWheelSpinner implements Runnable {

    private float remaining;
    private final int step;
    private final int mode;
    final LockScreenView lockScreen;

    SmallWheelSpinner( LockScreenView lockScreen, float angle, int mode ) {
        this.lockScreen = lockScreen;
        this.remaining = angle;
        this.mode = mode;
        step = ( mode == 0 ) ? 2 : 1;
    }

    @Override
    public void run() {
        lockScreen.spinning = false;

        if( Math.abs( remaining ) > 0 ) {
            lockScreen.rotateSmallWheel( remaining > 0 ? step : -step );
            remaining += remaining > 0 ? -1 : 1;
            lockScreen.smallWheelView.post( this );
        } else {
            lockScreen.spinning = true;

            if( mode == 0 ) {
                lockScreen.smallWheelMatrix.reset();
                lockScreen.smallWheelView.setImageMatrix( lockScreen.smallWheelMatrix );
            }
        }
    }
}
