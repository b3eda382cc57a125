/*
 * Saves the adapter's selected index under the date format key, then dismisses the dialog; commit
 * writes synchronously, so the value is stored before the dialog closes.
 */
package avalon.lockscreen.diamondlockscreen.customComponents;

import android.view.View;

import avalon.lockscreen.diamondlockscreen.R;

class DateFormatDoneListener implements View.OnClickListener
{
    final DateFormatDialog dialog;

    DateFormatDoneListener( DateFormatDialog dialog )
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.editor.putInt(dialog.context.getString(R.string.DATE_FORMAT_PREF_KEY),dialog.adapter.getSelectedIndex());
        dialog.editor.commit();
        dialog.dismiss();
    }
}
