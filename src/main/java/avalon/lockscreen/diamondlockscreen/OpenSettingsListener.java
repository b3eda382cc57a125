package avalon.lockscreen.diamondlockscreen;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class OpenSettingsListener implements DialogInterface.OnClickListener {
	final DimondMainActivity owner;

	OpenSettingsListener(DimondMainActivity act) {
		owner = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The permissions were denied for good, so only the app's details screen can grant them.
		owner.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.parse("package:" + owner.getPackageName())));
	}
}
