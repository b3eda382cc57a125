/*
 * Drives the medium wheel from drag gestures. The getTouchAngle value is kept on ACTION_DOWN, and
 * each ACTION_MOVE passes its change to rotateActiveWheel. ACTION_UP stores the angle read from
 * mediumWheelMatrix and posts a mode 1 spinner for its distance from the snapped angle.
 */
package avalon.lockscreen.diamondlockscreen;

import android.view.MotionEvent;
import android.view.View;

class PreviewMediumWheelTouchListener implements View.OnTouchListener
{
	final DimondPreviewLockScreen screen;
	
	PreviewMediumWheelTouchListener(DimondPreviewLockScreen screen)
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
				
				screen.mediumWheelAngle = screen.getMatrixAngle(screen.mediumWheelMatrix);
				
				int snapAngle = screen.snapAngle(screen.mediumWheelAngle);
				
				// Unlike the big wheel's listener, this posts the spinner even when the distance
				// is zero.
				screen.mediumWheelImage.post(new PreviewMediumWheelSpinner(screen, screen.mediumWheelAngle - snapAngle, 1));
				
				break;
		}
		
		return screen.isMediumWheelActive;
	}
	
	private double lastAngle;
}
