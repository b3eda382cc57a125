package avalon.lockscreen.diamondlockscreen.listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * Interacts with big wheel
 */
class BigWheelTouchListener implements View.OnTouchListener {

    final LockScreenView lockScreen;
    private double previousAngle;

    BigWheelTouchListener( LockScreenView lockScreen ) {
        this.lockScreen = lockScreen;
    }

    @Override
    public boolean onTouch( View v, MotionEvent event ) {

        switch( event.getAction() ) {
            // Start
            case MotionEvent.ACTION_DOWN: {
                previousAngle = lockScreen.angleAt( event.getX(), event.getY() );
                break;
            }

            // Up
            case MotionEvent.ACTION_UP: {
                // Store stopped angle
                lockScreen.bigWheelAngle = lockScreen.matrixAngle( lockScreen.bigWheelMatrix );

                // Determine snap angle
                int snapAngle = lockScreen.snapAngle( lockScreen.bigWheelAngle );

                // Spin to snap angle
                lockScreen.bigWheelView.post(
                        new BigWheelSpinner( lockScreen, lockScreen.bigWheelAngle - snapAngle, 1 )
                );

                break;
            }

            // Rotate
            case MotionEvent.ACTION_MOVE: {
                double currentAngle = lockScreen.angleAt( event.getX(), event.getY() );
                lockScreen.rotateActiveWheel( (float) ( previousAngle - currentAngle ) );
                previousAngle = currentAngle;
                break;
            }
        }

        // The mask marks the big wheel through bigWheelActive.
        return lockScreen.bigWheelActive;
    }
}
