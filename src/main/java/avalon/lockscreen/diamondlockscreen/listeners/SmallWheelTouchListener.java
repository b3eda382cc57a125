/*
 * Lets the user drag to rotate the active wheel. A press stores the finger's angle from angleAt,
 * and each move passes the difference since the previous event to rotateActiveWheel. A release
 * reads the small wheel's angle from its matrix, snaps it, and posts a SmallWheelSpinner with the
 * gap; for example, the gap is 7 when the angle is 37 and snapAngle gives 30.
 */
package avalon.lockscreen.diamondlockscreen.listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * Interacts with small wheel
 */
class SmallWheelTouchListener implements View.OnTouchListener {

    final LockScreenView lockScreen;
    private double previousAngle;

    SmallWheelTouchListener( LockScreenView lockScreen ) {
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
                lockScreen.smallWheelAngle = lockScreen.matrixAngle( lockScreen.smallWheelMatrix );

                // Determine snap angle
                int snapAngle = lockScreen.snapAngle( lockScreen.smallWheelAngle );

                // Spin to snap angle
                lockScreen.smallWheelView.post(
                        new SmallWheelSpinner( lockScreen, lockScreen.smallWheelAngle - snapAngle, 1 )
                );

                break;
            }

            // Rotate
            case MotionEvent.ACTION_MOVE: {
                double currentAngle = lockScreen.angleAt( event.getX(), event.getY() );
                // The delta goes to rotateActiveWheel rather than to the small wheel directly, so
                // which wheel turns depends on that method.
                lockScreen.rotateActiveWheel( (float) ( previousAngle - currentAngle ) );
                previousAngle = currentAngle;
                break;
            }
        }

        // Whether the events are consumed follows smallWheelActive, which LockScreenTouchListener
        // sets on each press.
        return lockScreen.smallWheelActive;
    }
}
