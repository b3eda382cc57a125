package avalon.lockscreen.diamondlockscreen.listeners;

import android.view.View;

class SwipePageClickListener implements View.OnClickListener {

    final LockScreenView lockScreen;

    SwipePageClickListener( LockScreenView lockScreen ) {
        this.lockScreen = lockScreen;
    }

    @Override
    public void onClick( View v ) {
        // Back to the swipe page; PagerChangeListener turns paging on again.
        lockScreen.swipePager.setCurrentItem( 1 );
    }
}
