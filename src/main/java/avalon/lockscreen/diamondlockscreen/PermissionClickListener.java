/*
 * Dialog button handler that asks the system for DimondMainActivity's permission list. It tags the
 * request with that activity's request code so the result can be matched in its callback.
 */
package avalon.lockscreen.diamondlockscreen;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class PermissionClickListener implements DialogInterface.OnClickListener {
	final DimondMainActivity owner;

	PermissionClickListener(DimondMainActivity act) {
		owner = act;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		ActivityCompat.requestPermissions(owner, DimondMainActivity.permissions,
				DimondMainActivity.permissionRequestCode);
	}
}
