package avalon.lockscreen.diamondlockscreen.listeners;

/**
 * Turns the small wheel: the lock's twin of SaveSafeCodeSmallWheelSpinner.
 */
class SmallWheelSpinner extends WheelSpinner {

    SmallWheelSpinner( LockScreenView lockScreen, float angle, int mode ) {
        super( lockScreen, lockScreen.smallWheelView, lockScreen.smallWheelMatrix, angle, mode );
    }
}
