package avalon.lockscreen.diamondlockscreen;

import android.content.DialogInterface;

class PermissionRetryClickListener implements DialogInterface.OnClickListener {
	final DimondMainActivity owner;

	PermissionRetryClickListener(DimondMainActivity act) {
		owner = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Identical call to PermissionClickListener, so one request code serves both the first ask
		// and the retry.
		android.support.v4.app.ActivityCompat.requestPermissions(owner, DimondMainActivity.permissions,
				DimondMainActivity.permissionRequestCode);
	}
}
