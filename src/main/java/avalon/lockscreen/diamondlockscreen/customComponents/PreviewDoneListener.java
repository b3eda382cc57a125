/*
 * Closes the preview dialog on click without writing anything; the checkbox state is saved by its
 * own listener.
 */
package avalon.lockscreen.diamondlockscreen.customComponents;

import android.view.View;

class PreviewDoneListener implements View.OnClickListener
{
    final PreviewDialog dialog;

    PreviewDoneListener( PreviewDialog dialog )
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
