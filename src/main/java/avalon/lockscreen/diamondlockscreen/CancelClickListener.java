/*
 * Dialog button handler that cancels the dialog it belongs to when clicked.
 */
package avalon.lockscreen.diamondlockscreen;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final DimondMainActivity owner;

	CancelClickListener(DimondMainActivity act) {
		owner = act;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
