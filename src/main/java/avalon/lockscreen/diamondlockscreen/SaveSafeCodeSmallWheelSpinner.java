/*
 * Steps the small wheel toward rest by reposting itself to smallWheelView. Each run turns by step,
 * with the sign of remaining, and brings remaining 1 closer to zero. maskEnabled is restored to
 * true only at zero.
 */
package avalon.lockscreen.diamondlockscreen;

class SaveSafeCodeSmallWheelSpinner implements Runnable
{
	private float remaining;
	private int step;
	private int mode;
	final DimondSaveSafeCode code;
	
	SaveSafeCodeSmallWheelSpinner(DimondSaveSafeCode code, float angle, int mode)
	{
		this.code = code;
		this.remaining = angle;
		this.mode = mode;
		
		// Mode 0 turns 2 per count, so 3 yields 6, and it finishes by resetting smallWheelMatrix;
		// mode 1 turns 1 per count and keeps the matrix.
		step = (mode == 0) ? 2 : 1;
	}
	
	@Override
	public void run()
	{
		code.maskEnabled = false;
		
		if(Math.abs(remaining) > 0)
		{
			if(remaining > 0)
			{
				code.rotateSmallWheel(step);
			}
			else
			{
				code.rotateSmallWheel(-step);
			}
			
			if(remaining > 0)
				remaining -= 1;
			else
				remaining += 1;
			
			code.smallWheelView.post(this);
		}
		else
		{
			code.maskEnabled = true;
			
			if(mode == 0)
			{
				code.smallWheelMatrix.reset();
				code.smallWheelView.setImageMatrix(code.smallWheelMatrix);
			}
		}
	}
}
