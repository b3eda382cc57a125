/*
 * On each click, stores whether the dialog's checkbox is ticked as SHOW_DIALOG in the MY_PREF
 * preferences, using apply, which writes to disk in the background.
 */
package avalon.lockscreen.diamondlockscreen.customComponents;

import android.content.Context;
import android.view.View;

class PreviewCheckBoxListener implements View.OnClickListener
{
    final PreviewDialog dialog;

    PreviewCheckBoxListener( PreviewDialog dialog )
    {
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v)
    {
        dialog.context.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).edit().putBoolean("SHOW_DIALOG", dialog.checkBox.isChecked()).apply();
    }
}
