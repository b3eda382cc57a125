package avalon.lockscreen.diamondlockscreen.picker;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import avalon.lockscreen.diamondlockscreen.R;

/**
 * Custom view holder class for use with the BackgroundPatternAdapter.
 * 
 * 
 */
public class BackgroundViewHolder extends RecyclerView.ViewHolder implements
		View.OnClickListener {

	ImageView image;
	CheckBox checkBox;
	final BackgroundPatternAdapter adapter;

	/**
	 * Class constructor
	 * 
	 * @param adapter
	 * @param view
	 */
	public BackgroundViewHolder(BackgroundPatternAdapter adapter, View view) {

		// The view must contain bg_item_image and bg_item_check_box, or findViewById returns null.
		super(view);

		this.adapter = adapter;
		image = (ImageView) view.findViewById(R.id.bg_item_image);

		checkBox = (CheckBox) view.findViewById(R.id.bg_item_check_box);

		// The whole row takes the click, not just the check box.
		view.setOnClickListener(this);
	}

	/**
	 * The listener is static in BackgroundPatternAdapter, so the last adapter constructed receives
	 * clicks from every holder.
	 */
	@Override
	public void onClick(View v) {
		// Trigger the item click event within the adapter
		BackgroundPatternAdapter.listener.onImageClick(v, this.getAdapterPosition());
	}

}
