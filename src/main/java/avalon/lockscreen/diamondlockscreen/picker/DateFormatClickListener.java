package avalon.lockscreen.diamondlockscreen.picker;

import android.view.View;

/**
 * Interface that provides access to the item click event within the
 * DateFormatAdapter.
 * 
 * 
 */
public interface DateFormatClickListener {

	/**
	 * Called when an item is clicked
	 * 
	 * @param view
	 * @param position
	 */
	void onDateFormatClick(View view, int position);

}
