/*
 * Shows the home screen that is reached once a security question exists. onCreate first configures
 * the shared universal image loader and then wires two buttons: one opens DimondMainActivity and
 * the other uses PrivacyPolicyClickListener. The font loaded here is kept in a public static
 * field, so other classes can reuse it after this activity has been created.
 */
package avalon.lockscreen.diamondlockscreen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class DimondHomeActivity extends Activity implements OnClickListener {

	RelativeLayout lockscreenButton;
	TextView lockscreenText;
	public static Typeface typeface;
	ImageLoader imageLoader;

	/**
	 * Images are cached in memory through a weak cache, so the collector can reclaim cached
	 * bitmaps. They are decoded as ARGB_8888 and stretched to exactly fill their target views.
	 */
	private void initImageLoader() {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this).defaultDisplayImageOptions(
				new DisplayImageOptions.Builder().cacheInMemory()
						.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
						.bitmapConfig(Bitmap.Config.ARGB_8888).build())
				.memoryCache(new WeakMemoryCache())
				.build();
		// ImageLoader is a process-wide singleton, so this configuration applies to every screen
		// that uses it.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diaactivity_home);
		initImageLoader();
		initViews();
	}

	void initViews() {
		typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_name));

		lockscreenButton = (RelativeLayout) findViewById(R.id.set_lockscreen_btn);
		lockscreenButton.setOnClickListener(this);
		lockscreenText = (TextView) findViewById(R.id.set_lockscreen_text);
		lockscreenText.setTypeface(typeface);
		
		ImageButton privacy=(ImageButton)findViewById(R.id.privacy);
		// The privacy button is handled by its own listener rather than by this activity's
		// onClick.
		privacy.setOnClickListener(new PrivacyPolicyClickListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the lock screen button is routed here; any other id falls through without action.
		case R.id.set_lockscreen_btn:
			startActivity(new Intent(this, DimondMainActivity.class));
			break;

		default:
			break;
		}
	}
}
