package avalon.lockscreen.diamondlockscreen.picker;

import android.view.View;

/**
 * Interface that provides access to the item click event within the
 * BackgroundPatternAdapter.
 * 
 * 
 */
public interface ImageClickListener {

	/**
	 * Called when an item is clicked.
	 * 
	 * @param view
	 * @param position
	 */
	void onImageClick(View view, int position);

}
