/*
 * Handles drags for the small wheel. ACTION_DOWN records where the finger starts as an angle, and
 * ACTION_MOVE rotates the selected wheel by the angle change and keeps the new angle for the next
 * move. ACTION_UP stores the small wheel's matrix rotation and posts a
 * SaveSafeCodeSmallWheelSpinner with its distance from the nearest 36-degree stop. It consumes
 * events only while the mask has chosen the small wheel.
 */
package avalon.lockscreen.diamondlockscreen;

import android.view.MotionEvent;
import android.view.View;

class SmallWheelTouchListener implements View.OnTouchListener {
	private double lastAngle;
	final DimondSaveSafeCode owner;

	SmallWheelTouchListener(DimondSaveSafeCode screen) {
		owner = screen;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastAngle = owner.touchAngle(event.getX(), event.getY());
			break;

		case MotionEvent.ACTION_UP:
			owner.smallWheelAngle = owner
					.getMatrixRotation(owner.smallWheelMatrix);
			owner.smallWheelView.post(new SaveSafeCodeSmallWheelSpinner(owner,
					owner.smallWheelAngle
							- owner.snapAngle(owner.smallWheelAngle),
					1));
			break;

		case MotionEvent.ACTION_MOVE:
			double currentAngle = owner.touchAngle(event.getX(), event.getY());
			owner.rotateActiveWheel((float) (lastAngle - currentAngle));
			lastAngle = currentAngle;
			break;
		}

		return owner.smallWheelPressed;
	}
}
