/*
 * Reacts to page changes of the swipe pager. Arriving on page 0 can blur the background layout and
 * locks paging; any other page clears that blur and unlocks paging. Scroll callbacks are ignored.
 */
package avalon.lockscreen.diamondlockscreen.listeners;

import android.support.v4.view.ViewPager;
import android.util.Log;

import jp.wasabeef.blurry.Blurry;
import avalon.lockscreen.diamondlockscreen.R;

class PagerChangeListener implements ViewPager.OnPageChangeListener {
    final LockScreenView lockScreen;

    PagerChangeListener( LockScreenView lockScreen ) {
        this.lockScreen = lockScreen;
    }

    @Override
    public void onPageSelected(int currentPos) {
        // Page 0 turns paging off so a swipe cannot leave it. Any other page removes the blur from
        // backgroundLayout and turns paging back on.
        if(currentPos == 0) {
            Log.v("PIN_CLICK_TEST", "0 PAGE OPENED");
            // blur the background here
            if( Integer.parseInt(lockScreen.context.getString(R.string.blur_bg))==0){
                // Runs only when the blur_bg string parses as 0, and a non-integer string would
                // throw. The blur uses radius 20, sampling 4 and a clr colour tint; it is computed
                // off the main thread and fades in over 200 ms.
                Blurry.with(lockScreen.context)
                        .radius(20)
                        .sampling(4)
                        .color(lockScreen.context.getResources().getColor(R.color.clr))
                        .async()
                        .animate(200).onto(lockScreen.backgroundLayout);
            }
            lockScreen.swipePager.setPagingEnabled(false);
        }else{
            Blurry.delete(lockScreen.backgroundLayout);
            lockScreen.swipePager.setPagingEnabled(true);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {}
}
