package avalon.lockscreen.diamondlockscreen.listeners;

/**
 * Turns the big wheel: the lock's twin of SaveSafeCodeBigWheelSpinner.
 */
class BigWheelSpinner extends WheelSpinner {

    BigWheelSpinner( LockScreenView lockScreen, float angle, int mode ) {
        super( lockScreen, lockScreen.bigWheelView, lockScreen.bigWheelMatrix, angle, mode );
    }
}
