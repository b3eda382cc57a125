/*
 * Picks which wheel a touch drives by sampling the mask bitmap at the touch point on ACTION_DOWN.
 * Pure blue selects the small wheel, pure green the medium and pure red the big, but only while
 * maskEnabled is true; any other colour clears all three. Up and pointer-down events are only
 * logged. Every branch here sets maskPressed false, so the listener does not consume the touch.
 */
package avalon.lockscreen.diamondlockscreen;

import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class MaskTouchListener implements View.OnTouchListener {
	final DimondSaveSafeCode owner;

	MaskTouchListener(DimondSaveSafeCode screen) {
		owner = screen;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Masking off the pointer index lets ACTION_POINTER_DOWN match for any second finger.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_UP:
			Log.e("TAG", "ACTION UP");
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			Log.e("TAG", "POINTED DOWN");
			break;

		case MotionEvent.ACTION_DOWN:
			// Compare the mask colour under the touch point to pick the wheel
			if (owner.maskBitmap.getPixel((int) event.getX(), (int) event
					.getY()) == Color.BLUE
					&& owner.maskEnabled == true) {
				owner.smallWheelPressed = true;
				owner.mediumWheelPressed = false;
				owner.bigWheelPressed = false;
				owner.maskPressed = false;
			} else if (owner.maskBitmap.getPixel((int) event.getX(),
					(int) event.getY()) == Color.GREEN
					&& owner.maskEnabled == true) {
				owner.smallWheelPressed = false;
				owner.mediumWheelPressed = true;
				owner.bigWheelPressed = false;
				owner.maskPressed = false;

			} else if (owner.maskBitmap.getPixel((int) event.getX(),
					(int) event.getY()) == Color.RED
					&& owner.maskEnabled == true) {
				owner.smallWheelPressed = false;
				owner.mediumWheelPressed = false;
				owner.bigWheelPressed = true;
				owner.maskPressed = false;
			} else {
				owner.smallWheelPressed = false;
				owner.mediumWheelPressed = false;
				owner.bigWheelPressed = false;
				owner.maskPressed = false;

			}
			break;
		}
		return owner.maskPressed;
	}
}
