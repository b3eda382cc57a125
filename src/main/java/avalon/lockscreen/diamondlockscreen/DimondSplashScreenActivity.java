/*
 * Full-screen splash that keeps the screen on and, after a three-second delay, hands off to the
 * first-question screen through OpenFirstQuestionRunnable. Leaving early by back or destruction
 * cancels that hand-off. onStop and onDestroy both clear the keep-screen-on flag, so it does not
 * outlast the visible splash.
 */
package avalon.lockscreen.diamondlockscreen;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

public class DimondSplashScreenActivity extends Activity {

	Handler	handler;
	Runnable launchRunnable;

	@Override
	public void onBackPressed() {
		try {
			handler.removeCallbacks(launchRunnable);
		} catch (Exception ex) {

		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Passing FLAG_FULLSCREEN as both value and mask turns on only that flag and leaves the
		// other window flags untouched.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash_act);
		
		// To open Question
		handler = new Handler();
		launchRunnable = new OpenFirstQuestionRunnable(this);

		// Opens the first question screen after three seconds unless back or onDestroy removes
		// the callback first.
		handler.postDelayed(launchRunnable, 3000);
	}

	
	@Override
	protected void onDestroy() {
		handler.removeCallbacks(launchRunnable);
		System.gc();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onStop();
	}
}
