package avalon.lockscreen.diamondlockscreen.picker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import avalon.lockscreen.diamondlockscreen.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BackgroundPatternAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	Context context;
	LayoutInflater inflater;
	ImageLoader imageLoader;
	ImageLoaderConfiguration loaderConfig;
	int selectedIndex;
	DisplayImageOptions displayOptions;
	private int type;
	/**
	 * Starts at 2 and is replaced in the constructor from a string resource when type is 1 or 2;
	 * Integer.parseInt throws NumberFormatException if that resource is not a plain integer.
	 */
	private int nativePosition = 2;

	/**
	 * Static, so each new adapter replaces it, and clicks from every BackgroundViewHolder go to
	 * the listener of the most recently constructed adapter.
	 */
	static ImageClickListener listener;

	public BackgroundPatternAdapter(Context context,
									ImageClickListener listener, int selectedIndex, int type) {
		this.context = context;

		/** Handle LayoutInflation */
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		BackgroundPatternAdapter.listener = listener;
		this.selectedIndex = selectedIndex;
		this.type = type;
		
		switch (this.type) {

			case 1:
				this.nativePosition = Integer.parseInt(context.getString(R.string.native_position_bg));
				
				break;
			case 2:
				this.nativePosition = Integer.parseInt(context.getString(R.string.native_position_pattern));
			default:

				break;
		}
		
		loaderConfig = new ImageLoaderConfiguration.Builder(this.context).build();
		
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false).considerExifParams(true).build();

		// The singleton is initialised with a default configuration before the instance is fetched
		// for use in binding.
		ImageLoader.getInstance().init(loaderConfig);
		imageLoader = ImageLoader.getInstance();

	}

	@Override
	public int getItemCount() {
		int size = 0;
		switch (this.type) {
			case 1:
				// Counts come from string resources parsed as integers, so a type other than 1 or
				// 2 yields 0 rows.
				size =  Integer.parseInt(context.getString(R.string.number_of_backgrounds));
				break;
			case 2:
				size =  Integer.parseInt(context.getString(R.string.number_of_patterns));
			default:

				break;
		}
		return size;
	}
	
	@Override
	public int getItemViewType(int position) {

		// The item right after the backgrounds is the "more" item
		int type = 1;
		// Compared against the background count whichever type is shown; with
		// number_of_backgrounds 5, position 5 is type 2 and positions 0 to 4 are type 1.
		if (position == Integer.parseInt(context.getString(R.string.number_of_backgrounds))) {
			type = 2;
		}

		return type;

	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
							   int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		RecyclerView.ViewHolder vh;
		switch (viewType) {
			case 1:
				vh = new BackgroundViewHolder(this, inflater.inflate(
					R.layout.list_item_layout, parent, false));
				break;

			default:
				vh = new BackgroundViewHolder(this, inflater.inflate(
					R.layout.list_item_layout, parent, false));
				break;
		}

		return vh;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		final int viewType = getItemViewType(position);
		BackgroundViewHolder holder;
		switch (viewType) {
			case 1:
				String imageUri = null;
				holder = (BackgroundViewHolder)viewHolder;
				switch (this.type) {
					case 1:
						// getIdentifier returns 0 when no drawable has that name; for position 3
						// the name looked up is thumb_bg_3.
						imageUri = "drawable://"
								+ this.context.getResources()
								.getIdentifier(
									"thumb_bg_" + position,
									"drawable",
									this.context.getPackageName());
						imageLoader.displayImage(imageUri, holder.image);
						break;
					case 2:

						imageLoader
								.displayImage("drawable://"
										+ this.context.getResources()
										.getIdentifier(
											"wheel_gallery_"
													+ position,
											"drawable",
											this.context.getPackageName()),
										holder.image);
					default:

						break;
				}

				// Set both ways because a recycled holder keeps the checked state of the row it
				// last showed.
				if (position == selectedIndex) {
					holder.checkBox.setChecked(true);
				} else {
					holder.checkBox.setChecked(false);
				}
				break;
			case 2:
				holder = (BackgroundViewHolder)viewHolder;
				imageLoader.displayImage("drawable://" + context.getResources().getIdentifier("more_locks", "drawable", context.getPackageName()), holder.image, displayOptions);
				holder.checkBox.setVisibility(View.GONE);
				break;

			default:
				break;
		}
		
		
	}

	/**
	 * @param selectedIndex
	 *            the selectedIndex to set
	 */
	public void setSelectedIndex(int selectedIndex) {
		// notifyItemChanged receives the old index before the assignment and the new index
		// after it.
		this.notifyItemChanged(this.selectedIndex);
		this.selectedIndex = selectedIndex;
		this.notifyItemChanged(this.selectedIndex);
	}
}
