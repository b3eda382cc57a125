package avalon.lockscreen.diamondlockscreen;

import android.content.Intent;
import android.os.CountDownTimer;

// (long milliseconds, long countDownInterval)
    class SafeCodeSavedTimer extends CountDownTimer
    {
        final SaveSafeCodeButtonListener owner;
		SafeCodeSavedTimer(SaveSafeCodeButtonListener owner, long arg0, long arg1)
        {
			// 1000 ms total with a 1000 ms interval, so only onFinish matters, after about one
			// second.
			super(arg0, arg1);
			this.owner = owner;
			
		}
		@Override
        public void onFinish()
        {
			if(AppState.flag)
			{
				// Cleared here, so this branch runs once each time the flag is set; otherwise the
				// screen just goes back.
				AppState.flag = false;
                Intent mIntentic = new Intent(owner.code.getApplicationContext(), DimondLockActivity.class);
                owner.code.startActivity(mIntentic);
                owner.code.finish();
			}
			else
			{
				owner.code.onBackPressed();
			}

        }
		@Override
		public void onTick(long arg0)
		{
			
		}
    };
