/*
 * Shows a dialog that lists date formats in a vertical RecyclerView and saves the chosen position
 * when the done button is pressed. The constructor opens the SharedPreferences named after the
 * package. onCreate builds the views and creates the editor and adapter that
 * DateFormatDoneListener later reads, so the done button only works once the dialog has been
 * shown. Taps in the list arrive through onDateFormatClick and only move the adapter's selection;
 * nothing is stored until done is pressed.
 */
package avalon.lockscreen.diamondlockscreen.customComponents;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import avalon.lockscreen.diamondlockscreen.R;
import avalon.lockscreen.diamondlockscreen.picker.DateFormatAdapter;
import avalon.lockscreen.diamondlockscreen.picker.DateFormatClickListener;

public class DateFormatDialog extends Dialog implements  DateFormatClickListener
{

    Context context;
    RecyclerView recycler;
    DateFormatAdapter adapter;
    /**
     * Static, so all instances share it and each constructor call reassigns it; the adapter also
     * receives it.
     */
    static SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Typeface typeface;
    TextView doneText;
    RelativeLayout doneButton;

    public DateFormatDialog(Context context, Typeface typeface) {
        super(context);
        this.context = context;
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        this.typeface = typeface;
    }

    @Override
    public void onDateFormatClick(View v, int position)
    {
        adapter.setSelectedIndex(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date_format);
        editor = prefs.edit();
        getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        doneButton = (RelativeLayout)findViewById(R.id.date_format_done_btn);
        doneButton.setOnClickListener(new DateFormatDoneListener(this));
        doneText = (TextView)findViewById(R.id.date_format_done_text);
        doneText.setTypeface(typeface);
        recycler = (RecyclerView)findViewById(R.id.date_format_recycler);
        adapter = new DateFormatAdapter(context, this, prefs);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        recycler.setAdapter(adapter);
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        // Brings the adapter's current selection into view when the dialog opens.
        recycler.scrollToPosition(adapter.getSelectedIndex());
    }
}
