/*
 * Drives the preview's big wheel from drag gestures. ACTION_DOWN records a value from
 * getTouchAngle. Each ACTION_MOVE hands the change since the previous event to rotateActiveWheel.
 * ACTION_UP reads the angle back from bigWheelMatrix and posts a spinner for the gap to the
 * snapped angle.
 */
package avalon.lockscreen.diamondlockscreen;

import android.view.MotionEvent;
import android.view.View;

class PreviewBigWheelTouchListener implements View.OnTouchListener
{
	final DimondPreviewLockScreen screen;
	
	PreviewBigWheelTouchListener(DimondPreviewLockScreen screen)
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
				
				// The change is the previous value minus the current one: 30 followed by 25 passes
				// 5.
				screen.rotateActiveWheel((float) (lastAngle - currentAngle));
				
				lastAngle = currentAngle;
				
				break;
			case MotionEvent.ACTION_UP:
				
				screen.bigWheelAngle = screen.getMatrixAngle(screen.bigWheelMatrix);
				
				int snapAngle = screen.snapAngle(screen.bigWheelAngle);
				
				// No spinner is posted when the wheel already sits exactly on a snap angle.
				if (screen.bigWheelAngle - snapAngle != 0)
				{
					screen.bigWheelImage.post(new PreviewBigWheelSpinner(screen, screen.bigWheelAngle - snapAngle, 1));
				}
				
				break;
		}
		
		// The gesture is consumed only while the pin listener has the big wheel marked as active.
		return screen.isBigWheelActive;
	}
	
	/**
	 * Holds 0.0 until the first ACTION_DOWN overwrites it.
	 */
	private double lastAngle;
}
