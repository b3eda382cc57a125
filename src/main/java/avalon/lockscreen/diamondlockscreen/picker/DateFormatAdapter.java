/*
 * Lists the date format patterns from the date_formats array resource, each rendered as a preview
 * of the same Date captured at construction. The selected row starts from the DATE_FORMAT_PREF_KEY
 * integer preference, or 0 if it is absent. That row is drawn with the btn_sel background, and the
 * others use btn_normal. Clicks reach the static listener through DateFormatViewHolder, and
 * setSelectedIndex redraws the old selected row and the new one.
 */
package avalon.lockscreen.diamondlockscreen.picker;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import avalon.lockscreen.diamondlockscreen.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Date;

public class DateFormatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Static, so the listener of the most recently constructed adapter receives clicks from every
	 * DateFormatViewHolder.
	 */
	static DateFormatClickListener listener;

	private Date date;
	private ImageLoader imageLoader;
	private int selectedIndex;
	private ImageLoaderConfiguration loaderConfig;
	private DisplayImageOptions displayOptions;
	private LayoutInflater inflater;

	private Context context;
	private SharedPreferences prefs;
	private String[] dateFormats;

	/**
	 * Class constructor
	 * 
	 */
	public DateFormatAdapter(Context context, DateFormatClickListener listener, SharedPreferences prefs) {

		this.context = context;
		// Taken once, so the previews do not change while the adapter lives.
		this.date = new Date(System.currentTimeMillis());

		loaderConfig = new ImageLoaderConfiguration.Builder(this.context).build();

		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false).considerExifParams(true).build();

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		DateFormatAdapter.listener = listener;
		
		this.prefs = prefs;
		// Read once here; later changes go through setSelectedIndex and are not written back to
		// the preference by this adapter.
		this.selectedIndex = prefs.getInt(context.getString(R.string.DATE_FORMAT_PREF_KEY), 0);
		
		this.dateFormats = context.getResources().getStringArray(
				R.array.date_formats);

		ImageLoader.getInstance().init(loaderConfig);
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getItemCount() {

		return dateFormats.length;
	}

	@Override
	public int getItemViewType(int position) {

		// Every row uses the same view type, so onBindViewHolder always takes its case 1 branch.
		return 1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
							   int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		RecyclerView.ViewHolder vh;
		switch (viewType) {
			case 1:
				vh = new DateFormatViewHolder(this, inflater.inflate(
					R.layout.date_format_item, parent, false));
				break;

			default:
				vh = new DateFormatViewHolder(this, inflater.inflate(
					R.layout.date_format_item, parent, false));
				break;
		}

		return vh;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final int viewType = getItemViewType(position);
		switch (viewType) {
			case 1:
				DateFormatViewHolder textholder = (DateFormatViewHolder)holder;
				// android.text.format.DateFormat.format substitutes the pattern letters from the
				// captured date; a pattern such as EEEE yields the full weekday name.
				CharSequence s = DateFormat.format(this.dateFormats[position], this.date);
				textholder.text.setText(s);
				// Both backgrounds are set explicitly because a recycled holder keeps whatever
				// background its previous row had.
				if (this.selectedIndex == position) {
					textholder.background.setBackgroundResource(R.drawable.btn_sel);
				} else {
					textholder.background.setBackgroundResource(R.drawable.btn_normal);
				}
				break;
		}
	}

	/**
	 * @return the selectedIndex
	 */
	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * @param selectedIndex
	 *            the selectedIndex to set
	 */
	public void setSelectedIndex(int selectedIndex) {
		// notifyItemChanged receives the old index before it is overwritten and the new index
		// after the assignment.
		this.notifyItemChanged(this.selectedIndex);
		this.selectedIndex = selectedIndex;
		this.notifyItemChanged(this.selectedIndex);
	}
}
