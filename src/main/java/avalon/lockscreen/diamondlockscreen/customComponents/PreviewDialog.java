/*
 * Shows a borderless message dialog with a checkbox and a done button, with all text drawn in a
 * font loaded from assets. onCreate wires the checkbox to PreviewCheckBoxListener, which stores
 * its state on every click, and the done button to PreviewDoneListener, which only dismisses. The
 * checkbox value is therefore saved as it changes, whether or not the dialog is then closed with
 * done.
 */
package avalon.lockscreen.diamondlockscreen.customComponents;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import avalon.lockscreen.diamondlockscreen.R;

public class PreviewDialog extends Dialog {

    Context context;
    RelativeLayout doneButton;
    TextView messageText, doneText, checkBoxText;
    CheckBox checkBox;
    Typeface typeface;

    public PreviewDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, or Android throws when the feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.preview_dialog);
        getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );

        // Loaded again on each onCreate from the asset path held in the font_name string.
        typeface  = Typeface.createFromAsset(context.getAssets(),context.getString(R.string.font_name));

        messageText = (TextView)
                findViewById(R.id.txtDialog);
        messageText.setTypeface(typeface);

        checkBoxText = (TextView)
                findViewById(R.id.txtDialogCheckBox);
        checkBoxText.setTypeface(typeface);

        doneText = (TextView)
                findViewById(R.id.dialog_done_text);
        doneText.setTypeface(typeface);

        checkBox = (CheckBox) findViewById(R.id.cbxDialog);
        checkBox.setOnClickListener(new PreviewCheckBoxListener(this));

        doneButton = (RelativeLayout) findViewById(R.id.dialog_done_btn);
        doneButton.setOnClickListener(new PreviewDoneListener(this));

    }

}
