package avalon.lockscreen.diamondlockscreen.listeners;

import android.support.v4.i.df;
import android.util.Log;

import a.a.a.a_2;
import avalon.lockscreen.diamondlockscreen.R;

class PagerChangeListener implements df {
    final LockScreenView lockScreen;

    PagerChangeListener( LockScreenView lockScreen ) {
        this.lockScreen = lockScreen;
    }

    @Override
    public void a(int currentPos) {
        // Page 0 turns paging off so a swipe cannot leave it. Any other page calls a_2.a on
        // backgroundLayout and turns paging back on.
        if(currentPos == 0) {
            Log.v("PIN_CLICK_TEST", "0 PAGE OPENED");
            // blur the background here
            if( Integer.parseInt(lockScreen.context.getString(R.string.blur_bg))==0){
                a_2.a(lockScreen.context)
                        .a(20)
                        .b(4)
                        .c(lockScreen.context.getResources().getColor(R.color.clr))
                        .a()
                        .d(200).a(lockScreen.backgroundLayout);
            }
            lockScreen.swipePager.setPagingEnabled(false);
        }else{
            a_2.a(lockScreen.backgroundLayout);
            lockScreen.swipePager.setPagingEnabled(true);
        }
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void b(int state) {}
}
