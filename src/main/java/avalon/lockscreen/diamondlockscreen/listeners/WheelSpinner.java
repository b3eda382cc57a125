package avalon.lockscreen.diamondlockscreen.listeners;

import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * Turns one wheel one posted tick at a time. maskEnabled stays false, blocking the wheels and the
 * button, until remaining reaches zero. Mode 0 turns 2 degrees a unit and resets the matrix at the
 * end; mode 1 turns 1 degree a unit.
 */
class WheelSpinner implements Runnable {

    private float remaining;
    private final int step;
    private final int mode;
    private final ImageView wheelView;
    private final Matrix wheelMatrix;
    final LockScreenView lockScreen;

    WheelSpinner( LockScreenView lockScreen, ImageView wheelView, Matrix wheelMatrix, float angle, int mode ) {
        this.lockScreen = lockScreen;
        this.wheelView = wheelView;
        this.wheelMatrix = wheelMatrix;
        this.remaining = angle;
        this.mode = mode;
        step = ( mode == 0 ) ? 2 : 1;
    }

    @Override
    public void run() {
        lockScreen.maskEnabled = false;

        if( Math.abs( remaining ) > 0 ) {
            lockScreen.rotateWheel( wheelMatrix, wheelView, remaining > 0 ? step : -step );
            remaining += remaining > 0 ? -1 : 1;
            wheelView.post( this );
        } else {
            lockScreen.maskEnabled = true;

            if( mode == 0 ) {
                wheelMatrix.reset();
                wheelView.setImageMatrix( wheelMatrix );
            }
        }
    }
}
