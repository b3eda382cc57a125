package avalon.lockscreen.diamondlockscreen;

/**
 * Spins the big wheel one frame per post. Each frame turns step degrees and moves rotation one
 * unit toward zero, so rotation must be whole for the loop to stop.
 */
class PreviewBigWheelSpinner implements Runnable {
	private float rotation;
	private int step, direction;
	final DimondPreviewLockScreen screen;

	PreviewBigWheelSpinner(DimondPreviewLockScreen screen,
			float rotation, int direction) {
		this.screen = screen;
		this.rotation = rotation;
		this.direction = direction;
		// Direction 0 uses 2-degree steps and resets the matrix at the end, so rotation -3 turns
		// -6 degrees and then returns to identity.
		this.step = (direction == 0) ? 2 : 1;
	}

	@Override
	public void run() {
		screen.isEnabled = false;
		if (Math.abs(rotation) > 0) {
			if (rotation > 0)
				screen.rotateBigWheel(step);
			else
				screen.rotateBigWheel(-step);
			if (rotation > 0)
				rotation -= 1;
			else
				rotation += 1;

			screen.bigWheelImage.post(this);
		} else {
			screen.isEnabled = true;
			if (direction == 0) {
				screen.bigWheelMatrix.reset();
				screen.bigWheelImage.setImageMatrix(screen.bigWheelMatrix);
			}
		}
	}
}
