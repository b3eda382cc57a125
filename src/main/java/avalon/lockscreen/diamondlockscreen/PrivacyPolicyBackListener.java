/*
 * Passes clicks on its view to the privacy policy activity's onBackPressed, so the view acts like
 * the back key.
 */
package avalon.lockscreen.diamondlockscreen;

import android.view.View;

class PrivacyPolicyBackListener implements View.OnClickListener {

	final DimondPrivacyPolicyActivity activity;

	PrivacyPolicyBackListener(DimondPrivacyPolicyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
