package avalon.lockscreen.diamondlockscreen;

/**
 * Animates the small wheel one posted tick at a time. isEnabled stays false until remaining
 * reaches zero, which blocks wheel selection meanwhile.
 */
class PreviewSmallWheelSpinner implements Runnable
{
	private float remaining;
	private int step;
	private int mode;
	final DimondPreviewLockScreen screen;
	
	PreviewSmallWheelSpinner(DimondPreviewLockScreen screen, float angle, int mode)
	{
		this.screen = screen;
		this.remaining = angle;
		this.mode = mode;
		
		// Mode 0 turns 2 per unit of remaining, so an angle of 45 rotates 90 before the matrix
		// resets.
		step = (mode == 0) ? 2 : 1;
	}

	@Override
	public void run()
	{
		screen.isEnabled = false;
		
		if(Math.abs(remaining) > 0)
		{
			if(remaining > 0)
			{
				screen.rotateSmallWheel(step);
			}
			else
			{
				screen.rotateSmallWheel(-step);
			}

			if(remaining > 0)
			{
				remaining -= 1;
			}
			else
			{
				remaining += 1;
			}

			screen.smallWheelImage.post(this);
		}
		else
		{
			screen.isEnabled = true;
			
			if(mode == 0)
			{
				screen.smallWheelMatrix.reset();
				screen.smallWheelImage.setImageMatrix(screen.smallWheelMatrix);
			}
		}
	}
}
