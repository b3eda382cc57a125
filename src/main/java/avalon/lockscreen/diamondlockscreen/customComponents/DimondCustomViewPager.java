package avalon.lockscreen.diamondlockscreen.customComponents;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DimondCustomViewPager extends ViewPager {

    /**
     * Starts true; PagerChangeListener turns it off on page 0.
     */
    private boolean pagingEnabled = true;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Allow swiping between pages only while paging is enabled
        return this.pagingEnabled && super.onInterceptTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Allow swiping between pages only while paging is enabled
        return this.pagingEnabled && super.onTouchEvent(ev);
    }

    /**
     * Takes effect on the next touch event. While it is false, both touch handlers return false
     * without passing the event to the superclass.
     */
    public void setPagingEnabled(boolean enabled){
        this.pagingEnabled = enabled;
    }

    public DimondCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
