/*
 * Drives the small wheel from drag gestures. A down event records the getTouchAngle value, and
 * moves feed each change to rotateActiveWheel. On release, smallWheelAngle is re-read from
 * smallWheelMatrix and a spinner in mode 1 covers the remainder to the snapped angle.
 */
package avalon.lockscreen.diamondlockscreen;

import android.view.MotionEvent;
import android.view.View;

class PreviewSmallWheelTouchListener implements View.OnTouchListener
{
	final DimondPreviewLockScreen screen;
	
	PreviewSmallWheelTouchListener(DimondPreviewLockScreen screen)
	{
		this.screen = screen;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		double currentAngle;
		
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				
				lastAngle = screen.getTouchAngle(event.getX(), event.getY());
				
				break;
			case MotionEvent.ACTION_MOVE:
				
				currentAngle = screen.getTouchAngle(event.getX(), event.getY());
				
				screen.rotateActiveWheel((float) (lastAngle - currentAngle));
				
				lastAngle = currentAngle;
				
				break;
			case MotionEvent.ACTION_UP:
				
				screen.smallWheelAngle = screen.getMatrixAngle(screen.smallWheelMatrix);
				
				int snapAngle = screen.snapAngle(screen.smallWheelAngle);
				
				screen.smallWheelImage.post(new PreviewSmallWheelSpinner(screen, screen.smallWheelAngle - snapAngle, 1));
				
				break;
		}
		
		return screen.isSmallWheelActive;
	}
	
	/**
	 * Starts at 0.0 and is overwritten on each ACTION_DOWN, so a move that arrives without one
	 * measures from 0.0.
	 */
	private double lastAngle;
}
