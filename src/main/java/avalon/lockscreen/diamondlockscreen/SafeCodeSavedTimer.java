/*
 * Waits out its countdown after the safe code is saved, then leaves the save screen; ticks do
 * nothing.
 */
package avalon.lockscreen.diamondlockscreen;

import android.content.Intent;
import android.os.CountDownTimer;

    class SafeCodeSavedTimer extends CountDownTimer
    {
        final SaveSafeCodeButtonListener owner;
		SafeCodeSavedTimer(SaveSafeCodeButtonListener owner, long millisInFuture, long countDownInterval)
        {
			super(millisInFuture, countDownInterval);
			this.owner = owner;
			
		}
		@Override
        public void onFinish()
        {
			// Clearing returnToLock makes it apply to one save only; the lock activity is started
			// before this screen finishes. Otherwise the screen closes as on a back press.
			if(AppState.returnToLock)
			{
				AppState.returnToLock = false;
                Intent lockIntent = new Intent(owner.code.getApplicationContext(), DimondLockActivity.class);
                owner.code.startActivity(lockIntent);
                owner.code.finish();
			}
			else
			{
				owner.code.onBackPressed();
			}

        }
		@Override
		public void onTick(long millisUntilFinished)
		{
			
		}
    };
