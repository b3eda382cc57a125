/*
 * Turns drags into wheel rotation. ACTION_DOWN records the touch angle, and each ACTION_MOVE
 * rotates the wheel the mask selected by the change since the last event. ACTION_UP reads the big
 * wheel's rotation and posts a SaveSafeCodeBigWheelSpinner with its offset from the nearest
 * 36-degree stop, for example 50 minus 36 = 14. The return value depends on whether the mask
 * picked the big wheel.
 */
package avalon.lockscreen.diamondlockscreen;

import android.view.MotionEvent;
import android.view.View;

class BigWheelTouchListener implements View.OnTouchListener {
	private double lastAngle;
	final DimondSaveSafeCode owner;

	BigWheelTouchListener(DimondSaveSafeCode screen) {
		owner = screen;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastAngle = owner.touchAngle(event.getX(), event.getY());
			break;

		case MotionEvent.ACTION_UP:
			owner.bigWheelAngle = owner.getMatrixRotation(owner.bigWheelMatrix);
			owner.bigWheelView.post(new SaveSafeCodeBigWheelSpinner(owner,
					owner.bigWheelAngle - owner.snapAngle(owner.bigWheelAngle),
					1));
			break;

		case MotionEvent.ACTION_MOVE:
			double currentAngle = owner.touchAngle(event.getX(), event.getY());
			owner.rotateActiveWheel((float) (lastAngle - currentAngle));
			lastAngle = currentAngle;
			break;
		}

		return owner.bigWheelPressed;
	}
}
