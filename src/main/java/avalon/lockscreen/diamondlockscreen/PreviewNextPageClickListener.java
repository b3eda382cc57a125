/*
 * On click, moves the preview pager to index 1. When the page changes, the page-change listener
 * removes the blur and re-enables swiping.
 */
package avalon.lockscreen.diamondlockscreen;

import android.view.View;

class PreviewNextPageClickListener implements View.OnClickListener
{
	final DimondPreviewLockScreen screen;
	
	PreviewNextPageClickListener(DimondPreviewLockScreen screen)
	{
		this.screen = screen;
	}
	
	@Override
	public void onClick(View v)
	{
		screen.swipePager.setCurrentItem(1);
	}
}
