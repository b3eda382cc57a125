package avalon.lockscreen.diamondlockscreen;

/**
 * Same as PreviewBigWheelSpinner but drives the medium wheel. isEnabled stays false until the
 * count reaches zero.
 */
class PreviewMediumWheelSpinner implements Runnable {
	final DimondPreviewLockScreen screen;
	private float rotation;
	private int step, direction;

	PreviewMediumWheelSpinner(DimondPreviewLockScreen screen,
			float rotation, int direction) {
		this.screen = screen;
		this.rotation = rotation;
		this.direction = direction;
		// Direction 1 turns 1 degree per frame, so rotation 5 turns 5 degrees. Direction 0 doubles
		// the step and resets the matrix.
		this.step = (direction == 0) ? 2 : 1;
	}

	@Override
	public void run() {
		screen.isEnabled = false;
		if (Math.abs(rotation) > 0) {
			if (rotation > 0)
				screen.rotateMediumWheel(step);
			else
				screen.rotateMediumWheel(-step);
			if (rotation > 0)
				rotation -= 1;
			else
				rotation += 1;

			screen.mediumWheelImage.post(this);
		} else {
			screen.isEnabled = true;
			if (direction == 0) {
				screen.mediumWheelMatrix.reset();
				screen.mediumWheelImage.setImageMatrix(screen.mediumWheelMatrix);
			}
		}
	}
}
