/*
 * Retry button handler that repeats the runtime-permission request with the same permission list
 * and request code that DimondMainActivity defines.
 */
package avalon.lockscreen.diamondlockscreen;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class PermissionRetryClickListener implements DialogInterface.OnClickListener {
	final DimondMainActivity owner;

	PermissionRetryClickListener(DimondMainActivity act) {
		owner = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ActivityCompat.requestPermissions(owner, DimondMainActivity.permissions,
				DimondMainActivity.permissionRequestCode);
	}
}
