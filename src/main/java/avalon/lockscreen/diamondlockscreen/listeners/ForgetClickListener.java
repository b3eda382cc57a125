package avalon.lockscreen.diamondlockscreen.listeners;

import android.content.Intent;
import android.view.View;

import avalon.lockscreen.diamondlockscreen.DimondForgetActivity;

class ForgetClickListener implements View.OnClickListener {

    final LockScreenView lockScreen;

    ForgetClickListener( LockScreenView lockScreen ) {
        this.lockScreen = lockScreen;
    }

    @Override
    public void onClick( View v ) {
        // The recovery screen reopens the lock on back, or after a new safe code is saved.
        lockScreen.context.startActivity( new Intent( lockScreen.context, DimondForgetActivity.class ) );
        lockScreen.unlockScreen();
    }
}
