package avalon.lockscreen.diamondlockscreen;

import android.support.v4.i.df;
import android.util.Log;

//-----Page change Listener
class PreviewPageChangeListener implements df
{
	final DimondPreviewLockScreen screen;
	
	PreviewPageChangeListener(DimondPreviewLockScreen screen)
	{
		this.screen = screen;
	}
	
	@Override
	public void a(int arg0)
	{
		switch(arg0)
		{
			case 0:
				Log.v("PIN_CLICK_TEST","0 PAGE OPENED");
				// blur_bg must parse as an integer, or this throws NumberFormatException. Only 0
				// runs the a.a.a.a_2 chain on blurBackground; page 0 always locks paging.
				int request = Integer.parseInt(screen.getString(R.string.blur_bg));
				if(request == 0)
				{
					a.a.a.a_2.a(screen).a(20).b(4).c(screen.getResources().getColor(R.color.clr)).a().d(200).a(screen.blurBackground);
				}
				screen.swipePager.setPagingEnabled(false);
				
				break;
			default:
				a.a.a.a_2.a(screen.blurBackground);
				screen.swipePager.setPagingEnabled(true);
				break;
			
		}
	}
	
	@Override
	public void a(int arg0, float arg1, int arg2)
	{
		
	}
	
	@Override
	public void b(int arg0)
	{
		
	}
}
