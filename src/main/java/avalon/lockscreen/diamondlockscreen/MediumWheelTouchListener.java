/*
 * Converts drags into wheel rotation. ACTION_DOWN stores the touch angle, and each ACTION_MOVE
 * turns the selected wheel by the old angle minus the new one. The angle grows counter-clockwise
 * while a positive postRotate turns clockwise on screen, so the wheel follows the finger. On
 * release, the medium wheel's read-back angle minus its snap stop, for example -50 minus -36 =
 * -14, goes to a posted SaveSafeCodeMediumWheelSpinner.
 */
package avalon.lockscreen.diamondlockscreen;

import android.view.MotionEvent;
import android.view.View;

class MediumWheelTouchListener implements View.OnTouchListener {
	private double lastAngle;
	final DimondSaveSafeCode owner;

	MediumWheelTouchListener(DimondSaveSafeCode screen) {
		owner = screen;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastAngle = owner.touchAngle(event.getX(), event.getY());
			break;

		case MotionEvent.ACTION_UP:
			owner.mediumWheelAngle = owner
					.getMatrixRotation(owner.mediumWheelMatrix);
			owner.mediumWheelView.post(new SaveSafeCodeMediumWheelSpinner(owner,
					owner.mediumWheelAngle
							- owner.snapAngle(owner.mediumWheelAngle),
					1));
			break;

		case MotionEvent.ACTION_MOVE:
			double currentAngle = owner.touchAngle(event.getX(), event.getY());
			owner.rotateActiveWheel((float) (lastAngle - currentAngle));
			lastAngle = currentAngle;
			break;
		}

		return owner.mediumWheelPressed;
	}
}
