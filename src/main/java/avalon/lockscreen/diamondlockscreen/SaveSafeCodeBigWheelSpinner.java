/*
 * Turns the save screen's big wheel by reposting itself to bigWheelView. Each run turns the wheel
 * by step, in the sign of remaining, and moves remaining 1 toward zero. maskEnabled stays false
 * until remaining reaches zero.
 */
package avalon.lockscreen.diamondlockscreen;

class SaveSafeCodeBigWheelSpinner implements Runnable
{
	private float remaining;
	private int step;
	private int mode;
	final DimondSaveSafeCode code;
	
	SaveSafeCodeBigWheelSpinner(DimondSaveSafeCode code, float angle, int mode)
	{
		this.code = code;
		this.remaining = angle;
		this.mode = mode;
		
		// In mode 0 each count turns 2, so 5 gives five turns of 2, and the end resets
		// bigWheelMatrix to identity.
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
				code.rotateBigWheel(step);
			}
			else
			{
				code.rotateBigWheel(-step);
			}
			
			if(remaining > 0)
				remaining -= 1;
			else
				remaining += 1;
			
			code.bigWheelView.post(this);
		}
		else
		{
			code.maskEnabled = true;
			
			if(mode == 0)
			{
				code.bigWheelMatrix.reset();
				code.bigWheelView.setImageMatrix(code.bigWheelMatrix);
			}
		}
	}
}
