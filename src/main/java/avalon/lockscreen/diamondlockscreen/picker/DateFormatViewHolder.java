/*
 * Holds the text and background views of one date format row and forwards clicks on the whole row
 * to the static DateFormatAdapter listener.
 */
package avalon.lockscreen.diamondlockscreen.picker;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import avalon.lockscreen.diamondlockscreen.DimondHomeActivity;
import avalon.lockscreen.diamondlockscreen.R;

class DateFormatViewHolder extends RecyclerView.ViewHolder implements
		View.OnClickListener {

	final DateFormatAdapter adapter;
	TextView text;
	RelativeLayout background;

	DateFormatViewHolder(final DateFormatAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		this.text = (TextView) itemView.findViewById(R.id.date_format_item_text);
		// The shared typeface from DimondHomeActivity is applied once per holder, since a recycled
		// holder keeps it.
		this.text.setTypeface(DimondHomeActivity.typeface);
		this.background = (RelativeLayout)itemView.findViewById(R.id.date_format_item_bg);
		itemView.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		// getAdapterPosition is RecyclerView.NO_POSITION (-1) while updates are pending, and that
		// value is passed on unchanged.
		DateFormatAdapter.listener.onDateFormatClick(v, getAdapterPosition());
	}


}
