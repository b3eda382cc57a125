/*
 * Opens the first-question screen, then finishes the splash so that back does not return to it.
 */
package avalon.lockscreen.diamondlockscreen;

import android.content.Intent;

class OpenFirstQuestionRunnable implements Runnable {
	final DimondSplashScreenActivity owner;

	OpenFirstQuestionRunnable(DimondSplashScreenActivity act) {
		owner = act;
	}

	@Override
	public void run() {
		owner.startActivity(new Intent(owner, DimondFirstQuestionActivity.class));
		owner.finish();

	}
}
