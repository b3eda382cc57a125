/*
 * Listens to an animation and, when it ends, puts the prompt "Enter Safe Code" back on the
 * screen's notifyText. Start and repeat events are ignored.
 */
package avalon.lockscreen.diamondlockscreen;

import android.view.animation.Animation;

class PreviewAnimationEndListener implements Animation.AnimationListener
{
	final DimondPreviewLockScreen screen;
	
	PreviewAnimationEndListener(DimondPreviewLockScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		screen.notifyText.setText("Enter Safe Code");
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{

	}

	@Override
	public void onAnimationStart(Animation animation)
	{

	}
}
