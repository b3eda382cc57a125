/*
 * Saves the wheel positions on the save screen as the safe code. Each wheel's angle is snapped and
 * folded, then stored under the PASSWORD preferences, and SET is marked CREATED. After a toast, a
 * one-second SafeCodeSavedTimer leaves the screen.
 */
package avalon.lockscreen.diamondlockscreen;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

    /** Save button listener */
    class SaveSafeCodeButtonListener implements View.OnClickListener
    {
    	final DimondSaveSafeCode code;
    	
    	SaveSafeCodeButtonListener(DimondSaveSafeCode code)
    	{
    		this.code = code;
    	}
        @Override
        public void onClick(View v)
        {
        	/** For small wheel */
            int smallWheel = code.snapAngle(code.smallWheelAngle);
            
            // -180 and 180 are stored as 180, the same fold PreviewPinTouchListener applies before
            // comparing. Without it, a wheel saved at -180 could never match.
            if(smallWheel == 180 || smallWheel == -180)
            {
            	smallWheel = 180;
            }
            
            code.getSharedPreferences("PASSWORD", Context.MODE_PRIVATE).edit()
        			.putInt("SMALL_WHEEL", smallWheel).apply();
                
            /** For middle wheel */
            int mediumWheel = code.snapAngle(code.mediumWheelAngle);
            
            if(mediumWheel == 180 || mediumWheel == -180)
            {
            	mediumWheel = 180;
            }
            
            code.getSharedPreferences("PASSWORD", Context.MODE_PRIVATE).edit()
        			.putInt("MEDIUM_WHEEL", mediumWheel).apply();
                
            /** For Outer wheel */
            int bigWheel = code.snapAngle(code.bigWheelAngle);
            
            if(bigWheel == 180 || bigWheel == -180)
            {
            	bigWheel = 180;
            }
            
            code.getSharedPreferences("PASSWORD", Context.MODE_PRIVATE).edit()
        			.putInt("BIG_WHEEL", bigWheel).apply();
                
            // The SET marker is written after all three wheel values.
            code.getSharedPreferences("PASSWORD", Context.MODE_PRIVATE).edit()
            .putString("SET", "CREATED").apply();
            
            Toast.makeText(code, "Safe Code Saved!",
                    Toast.LENGTH_SHORT).show();

            // Cleared before the timer starts; in the spinners only a finished spin sets it back
            // to true.
            code.maskEnabled = false;
            
            // One tick of 1000 ms, so onFinish runs about one second after the save.
            new SafeCodeSavedTimer(this, 1000, 1000).start();

        }
    }
