/*
 * Reads touches on the lock screen to choose which region is active and to check the wheel code. A
 * press picks the region from the scaled mask bitmap and sets one of four flags, which the wheel
 * touch listeners return as their result. Releasing after a press on the lock button compares the
 * three snapped wheel angles with the code stored in the PASSWORD preferences. A match plays an
 * optional sound and unlocks; a mismatch spins the wheels back, clears the angles and shows a
 * blinking message.
 */
package avalon.lockscreen.diamondlockscreen.listeners;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import avalon.lockscreen.diamondlockscreen.R;

/**
 * Interacts with lock screen
 */
class LockScreenTouchListener implements View.OnTouchListener {

    final LockScreenView lockScreen;

    LockScreenTouchListener( LockScreenView lockScreen ) {
        this.lockScreen = lockScreen;
    }

    @Override
    public boolean onTouch( View v, MotionEvent event ) {
        // ACTION_DOWN picks a region by the colour of the mask pixel under the finger: blue for
        // the small wheel, green for the medium wheel, red for the big wheel, and yellow is the
        // lock button. The code is only checked on ACTION_UP when the press began on yellow.
        switch( event.getAction() ) {
            // Start
            case MotionEvent.ACTION_DOWN : {

                // Check active wheel
                if( lockScreen.maskBitmap.getPixel( (int) event.getX(), (int) event.getY() ) == Color.BLUE
                        && lockScreen.maskEnabled ) {
                    // getPixel needs x and y inside the mask, which BitmapScaleListener sized to
                    // the overlay view; each branch writes all four flags, so at most one of them
                    // stays true.
                    lockScreen.smallWheelActive = true;
                    lockScreen.mediumWheelActive = false;
                    lockScreen.bigWheelActive = false;
                    lockScreen.lockButtonActive = false;
                } else if( lockScreen.maskBitmap.getPixel( (int) event.getX(), (int) event.getY() ) == Color.GREEN
                        && lockScreen.maskEnabled ) {
                    lockScreen.smallWheelActive = false;
                    lockScreen.mediumWheelActive = true;
                    lockScreen.bigWheelActive = false;
                    lockScreen.lockButtonActive = false;

                }else if( lockScreen.maskBitmap.getPixel( (int) event.getX(), (int) event.getY() ) == Color.RED
                        && lockScreen.maskEnabled ) {
                    lockScreen.smallWheelActive = false;
                    lockScreen.mediumWheelActive = false;
                    lockScreen.bigWheelActive = true;
                    lockScreen.lockButtonActive = false;
                }
                else if(lockScreen.maskBitmap.getPixel( (int) event.getX(), (int) event.getY() ) == Color.YELLOW &&
                        lockScreen.maskEnabled){
                    // The pressed lock image is shown here; only the wrong code path below puts
                    // the plain one back.
                    lockScreen.buttonView.setImageBitmap( lockScreen.lockSelBitmap );
                    lockScreen.lockButtonActive = true;
                    lockScreen.smallWheelActive = false;
                    lockScreen.mediumWheelActive = false;
                    lockScreen.bigWheelActive = false;
                }
                else {
                    // This branch also runs for every colour whenever maskEnabled is false, so then
                    // no wheel or button can be activated.
                    lockScreen.smallWheelActive = false;
                    lockScreen.mediumWheelActive = false;
                    lockScreen.bigWheelActive = false;
                    lockScreen.lockButtonActive = false;
                }

                break;
            }

            // Up
            case MotionEvent.ACTION_UP : {
                // Verify the wheel code when the lock button is released
                if( lockScreen.lockButtonActive ) {
                    // snapAngle can return either 180 or -180 for the same wheel position; both
                    // are mapped to 180, so a wheel snapped to -180 matches a stored 180.
                    int smallWheel = lockScreen.snapAngle(lockScreen.smallWheelAngle);
                    if(smallWheel == 180 || smallWheel == -180){
                        smallWheel = 180;
                    }
                    int mediumWheel = lockScreen.snapAngle(lockScreen.mediumWheelAngle);
                    if(mediumWheel == 180 || mediumWheel == -180){
                        mediumWheel = 180;
                    }
                    int bigWheel = lockScreen.snapAngle(lockScreen.bigWheelAngle);
                    if(bigWheel == 180 || bigWheel == -180){
                        bigWheel = 180;
                    }
                    // All three angles must equal the stored ones; a missing key reads as 0, and
                    // the preferences are looked up again for each comparison.
                    if(smallWheel == lockScreen.context.getSharedPreferences("PASSWORD", Context.MODE_PRIVATE).getInt("SMALL_WHEEL", 0) &&
                            mediumWheel == lockScreen.context.getSharedPreferences("PASSWORD", Context.MODE_PRIVATE).getInt("MEDIUM_WHEEL", 0) &&
                            bigWheel == lockScreen.context.getSharedPreferences("PASSWORD", Context.MODE_PRIVATE).getInt("BIG_WHEEL", 0)) {
                        if(lockScreen.context.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).getBoolean("sound", false)){
                            // A new player is created for each sound and given a
                            // ReleasePlayerListener for completion; the sound plays only when the
                            // sound preference is true and starts before unlockScreen runs.
                            lockScreen.mediaPlayer = MediaPlayer.create(lockScreen.context, R.raw.open);
                            lockScreen.mediaPlayer.setOnCompletionListener( new ReleasePlayerListener() );
                            lockScreen.mediaPlayer.start();
                        }
                        lockScreen.unlockScreen();
                    }else{

                        // Only wheels that are away from zero are spun back, each given half its
                        // snapped angle; for example, a small wheel snapped to 90 posts a
                        // SmallWheelSpinner with 45 and 0.
                        if(lockScreen.smallWheelAngle != 0){
                            lockScreen.smallWheelView.post(
                                    new SmallWheelSpinner( lockScreen, lockScreen.snapAngle(lockScreen.smallWheelAngle)/2, 0 ));
                        }
                        if(lockScreen.mediumWheelAngle != 0){
                            lockScreen.mediumWheelView.post(
                                    new MediumWheelSpinner( lockScreen, lockScreen.snapAngle(lockScreen.mediumWheelAngle)/2, 0 ));
                        }
                        if(lockScreen.bigWheelAngle != 0){
                            lockScreen.bigWheelView.post(
                                    new BigWheelSpinner( lockScreen, lockScreen.snapAngle(lockScreen.bigWheelAngle)/2, 0 ));
                        }
                        // The angles are zeroed right after the spinners are posted and before
                        // they run, so the stored state already reads zero while the wheels are
                        // still turning back.
                        lockScreen.smallWheelAngle = lockScreen.mediumWheelAngle =  lockScreen.bigWheelAngle = 0;

                        lockScreen.buttonView.setImageBitmap( lockScreen.lockBitmap );
                        lockScreen.notifyText.startAnimation(lockScreen.blinkAnimation);
                        lockScreen.notifyText.setText("Wrong Code");
                        // The wrong code sound uses the same preference check and release listener
                        // as the unlock sound.
                        if(lockScreen.context.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).getBoolean("sound", false)) {
                            lockScreen.mediaPlayer = MediaPlayer.create(lockScreen.context, R.raw.wrong);
                            lockScreen.mediaPlayer.setOnCompletionListener( new ReleasePlayerListener() );
                            lockScreen.mediaPlayer.start();
                        }

                    }
                }

                // Cleared on every release, whether or not the code matched, so each check needs a
                // fresh press on the lock button.
                lockScreen.lockButtonActive = false;

                break;
            }
        }
        // True only between a lock button press and its release, so the view consumes the gesture
        // only then; ACTION_UP always returns false, and other actions return the flag unchanged.
        return lockScreen.lockButtonActive;
    }
}
