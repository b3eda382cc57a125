/*
 * Click handler on the home screen that opens the privacy policy screen on top of it, leaving the
 * home activity on the back stack.
 */
package avalon.lockscreen.diamondlockscreen;

import android.content.Intent;
import android.view.View;

class PrivacyPolicyClickListener implements View.OnClickListener {
	final DimondHomeActivity owner;

	PrivacyPolicyClickListener(DimondHomeActivity activity) {
		owner = activity;
	}
	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner, DimondPrivacyPolicyActivity.class));
	}
}
