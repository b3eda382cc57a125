/*
 * Selects what a touch acts on and checks the entered code. On ACTION_DOWN, the colour of the mask
 * pixel under the finger sets exactly one of the small, medium, big or lock-button flags, or
 * clears all four; the wheel listeners' return values follow these flags. On ACTION_UP after a
 * lock-button press, the snapped wheel angles are compared with the PASSWORD preferences. A match
 * leaves the screen; otherwise the wheels spin home and "Wrong Code" blinks.
 */
package avalon.lockscreen.diamondlockscreen;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import avalon.lockscreen.diamondlockscreen.listeners.ReleasePlayerListener;

class PreviewPinTouchListener implements View.OnTouchListener
{
	final DimondPreviewLockScreen screen;
	
	PreviewPinTouchListener(DimondPreviewLockScreen screen)
	{
		this.screen = screen;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				
				// The pixel must equal the pure colour exactly, so blended edge pixels from the
				// filtered scaling fall to the else branch. Coordinates outside the mask make
				// getPixel throw. While isEnabled is false, every touch clears all flags.
				if(screen.maskBitmap.getPixel((int) event.getX(), (int) event.getY()) == Color.BLUE && screen.isEnabled)
				{
					screen.isSmallWheelActive = true;
					screen.isMediumWheelActive = false;
					screen.isBigWheelActive = false;
					screen.isLockButtonActive = false;
				}
				else if(screen.maskBitmap.getPixel((int) event.getX(), (int) event.getY()) == Color.GREEN && screen.isEnabled)
				{
					screen.isSmallWheelActive = false;
					screen.isMediumWheelActive = true;
					screen.isBigWheelActive = false;
					screen.isLockButtonActive = false;
				}
				else if(screen.maskBitmap.getPixel((int) event.getX(), (int) event.getY()) == Color.RED && screen.isEnabled)
				{
					screen.isSmallWheelActive = false;
					screen.isMediumWheelActive = false;
					screen.isBigWheelActive = true;
					screen.isLockButtonActive = false;
				}
				else if(screen.maskBitmap.getPixel((int) event.getX(), (int) event.getY()) == Color.YELLOW && screen.isEnabled)
				{
					// Shows the pressed button image; in this listener only the wrong-code path
					// sets lockBitmap back.
					screen.buttonImage.setImageBitmap(screen.lockSelectedBitmap);
					screen.isLockButtonActive = true;
					screen.isSmallWheelActive = false;
					screen.isMediumWheelActive = false;
					screen.isBigWheelActive = false;
				}
				else
				{
					screen.isSmallWheelActive = false;
					screen.isMediumWheelActive = false;
					screen.isBigWheelActive = false;
					screen.isLockButtonActive = false;
				}
				
				break;
			
			case MotionEvent.ACTION_UP:
				
				if(screen.isLockButtonActive)
				{
					int smallWheel;
					int mediumWheel;
					int bigWheel;
					
					smallWheel = screen.snapAngle(screen.smallWheelAngle);
					
					// Folds -180 into 180 so both results for the same half turn compare equal.
					// SaveSafeCodeButtonListener folds the saved values the same way.
					if(smallWheel == 180 || smallWheel == -180)
					{
						smallWheel = 180;
					}
					
					mediumWheel = screen.snapAngle(screen.mediumWheelAngle);
					
					if(mediumWheel == 180 || mediumWheel == -180)
					{
						mediumWheel = 180;
					}
					
					bigWheel = screen.snapAngle(screen.bigWheelAngle);
					
					if(bigWheel == 180 || bigWheel == -180)
					{
						bigWheel = 180;
					}
					
					// Missing keys read as 0, so before any code is saved, snapped angles of 0 on
					// all three wheels match.
					if(smallWheel == screen.getSharedPreferences("PASSWORD", Context.MODE_PRIVATE).getInt("SMALL_WHEEL", 0)
						&& mediumWheel == screen.getSharedPreferences("PASSWORD", Context.MODE_PRIVATE).getInt("MEDIUM_WHEEL", 0)
						&& bigWheel == screen.getSharedPreferences("PASSWORD", Context.MODE_PRIVATE).getInt("BIG_WHEEL", 0))
					{
						if(screen.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).getBoolean("sound", false))
						{
							screen.mediaPlayer = MediaPlayer.create(screen, R.raw.open);
							screen.mediaPlayer.setOnCompletionListener(new ReleasePlayerListener());
							screen.mediaPlayer.start();
						}
						
						screen.onBackPressed();
					}
					else
					{
						if(screen.smallWheelAngle != 0)
						{
							// Integer division halves the snapped angle: 90 gives 45, and 45 gives
							// 22.
							screen.smallWheelImage.post(new PreviewSmallWheelSpinner(screen, (screen.snapAngle(screen.smallWheelAngle) / 2), 0));
						}
						
						if(screen.mediumWheelAngle != 0)
						{
							screen.mediumWheelImage.post(new PreviewMediumWheelSpinner(screen, (screen.snapAngle(screen.mediumWheelAngle) / 2), 0));
						}
						
						if(screen.bigWheelAngle != 0)
						{
							screen.bigWheelImage.post(new PreviewBigWheelSpinner(screen, (screen.snapAngle(screen.bigWheelAngle) / 2), 0));
						}
						
						// Zeroed at once, while the spinners may still be turning, so a lock press
						// before they finish reads 0 for every wheel.
						screen.bigWheelAngle = screen.mediumWheelAngle = screen.smallWheelAngle = 0;
						screen.buttonImage.setImageBitmap(screen.lockBitmap);
						
						// Clearing first restarts the blink even if an earlier one is still
						// running.
						screen.notifyText.clearAnimation();
						screen.notifyText.startAnimation(screen.blinkAnimation);
						screen.notifyText.setText("Wrong Code");
						
						if(screen.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).getBoolean("sound", false))
						{
							screen.mediaPlayer = MediaPlayer.create(screen, R.raw.wrong);
							screen.mediaPlayer.setOnCompletionListener(new ReleasePlayerListener());
							screen.mediaPlayer.start();
						}
					}
				}
			
			// Only ACTION_UP reaches this line, because ACTION_DOWN breaks earlier and other
			// actions match no case; the method then returns false.
			screen.isLockButtonActive = false;
		}
		
		return screen.isLockButtonActive;
	}
}
