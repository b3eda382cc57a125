package avalon.lockscreen.diamondlockscreen.listeners;

import android.view.animation.Animation;

class BlinkAnimationListener implements Animation.AnimationListener {

    final LockScreenView lockScreen;

    BlinkAnimationListener( LockScreenView lockScreen ) {
        this.lockScreen = lockScreen;
    }

    @Override
    public void onAnimationEnd( Animation animation ) {
        // Puts the prompt back after the "Wrong Code" blink.
        lockScreen.notifyText.setText( "Enter Safe Code" );
    }

    @Override
    public void onAnimationRepeat( Animation animation ) {}

    @Override
    public void onAnimationStart( Animation animation ) {}
}
