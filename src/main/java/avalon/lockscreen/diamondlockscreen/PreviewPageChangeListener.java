/*
 * Reacts to page selection on the preview pager. The first page may get a blurred background and
 * locks swiping. Any other page removes the blur and unlocks swiping.
 */
package avalon.lockscreen.diamondlockscreen;

import android.support.v4.view.ViewPager;
import android.util.Log;

import jp.wasabeef.blurry.Blurry;

//-----Page change Listener
class PreviewPageChangeListener implements ViewPager.OnPageChangeListener
{
	final DimondPreviewLockScreen screen;
	
	PreviewPageChangeListener(DimondPreviewLockScreen screen)
	{
		this.screen = screen;
	}
	
	@Override
	public void onPageSelected(int position)
	{
		switch(position)
		{
			case 0:
				Log.v("PIN_CLICK_TEST","0 PAGE OPENED");
				// blur_bg must parse as an integer, or this throws NumberFormatException. Only 0
				// runs the blur on blurBackground; page 0 always locks paging.
				int request = Integer.parseInt(screen.getString(R.string.blur_bg));
				if(request == 0)
				{
					// Blurs blurBackground off the main thread with radius 20 on a copy
					// downsampled by 4, tints it with R.color.clr and fades it in over 200 ms.
					Blurry.with(screen).radius(20).sampling(4).color(screen.getResources().getColor(R.color.clr)).async().animate(200).onto(screen.blurBackground);
				}
				screen.swipePager.setPagingEnabled(false);
				
				break;
			default:
				// Removes the blur from blurBackground when a page other than the first is
				// selected.
				Blurry.delete(screen.blurBackground);
				screen.swipePager.setPagingEnabled(true);
				break;
			
		}
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		
	}
	
	@Override
	public void onPageScrollStateChanged(int state)
	{
		
	}
}
