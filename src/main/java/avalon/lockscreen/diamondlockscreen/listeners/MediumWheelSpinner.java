package avalon.lockscreen.diamondlockscreen.listeners;

/**
 * Turns the medium wheel: the lock's twin of SaveSafeCodeMediumWheelSpinner.
 */
class MediumWheelSpinner extends WheelSpinner {

    MediumWheelSpinner( LockScreenView lockScreen, float angle, int mode ) {
        super( lockScreen, lockScreen.mediumWheelView, lockScreen.mediumWheelMatrix, angle, mode );
    }
}
