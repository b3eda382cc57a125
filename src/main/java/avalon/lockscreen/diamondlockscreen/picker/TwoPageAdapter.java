/*
 * Serves a ViewPager exactly two pre-built views given to the constructor, in reverse order:
 * position 0 shows secondPage and position 1 shows firstPage. Each view is its own key object, so
 * isViewFromObject is an identity test.
 */
package avalon.lockscreen.diamondlockscreen.picker;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TwoPageAdapter extends PagerAdapter {

	public LayoutInflater inflater;
	View firstPage;
	View secondPage;
	View currentView;

	/**
	 * Class constructor
	 * 
	 * @param firstPage
	 * @param secondPage
	 */
	public TwoPageAdapter(View firstPage, View secondPage) {
		this.firstPage = firstPage;
		this.secondPage = secondPage;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		this.inflater = (LayoutInflater) container.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The second page is shown at position 0
		if (position == 0) {
			this.currentView = this.secondPage;
		} else {
			this.currentView = this.firstPage;
		}

		((ViewPager) container).addView(this.currentView);

		return this.currentView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((View) object);
	}

}
