/*
 * One animation step for DotsProgressBar. It moves the dark dot one place in the current
 * direction, turns back at either end, redraws the bar and schedules itself again after 300 ms.
 * With 6 dots, index 5 steps to 6, which is out of range, so it becomes 4 heading back. With one
 * dot the index stays on 0.
 */
package avalon.lockscreen.diamondlockscreen;

class DotsAnimationRunnable implements Runnable {
	final DotsProgressBar dotsBar;

	DotsAnimationRunnable(DotsProgressBar progressBar) {
		dotsBar = progressBar;
	}

	@Override
	public void run() {
		dotsBar.activeDot += dotsBar.direction;

		if (dotsBar.activeDot < 0) {
			dotsBar.activeDot = 1;
			dotsBar.direction = 1;
		} else if (dotsBar.activeDot > (dotsBar.dotsCount - 1)) {
			if ((dotsBar.dotsCount - 2) >= 0) {
				dotsBar.activeDot = dotsBar.dotsCount - 2;
				dotsBar.direction = -1;
			} else {
				dotsBar.activeDot = 0;
				dotsBar.direction = 1;
			}
		}
		// To update the view only
		dotsBar.invalidate();
		// Cycle until the bar is detached
		dotsBar.handler.postDelayed(dotsBar.animationRunnable, 300);
	}
}
