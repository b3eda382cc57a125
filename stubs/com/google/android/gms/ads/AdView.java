// Stand-in for the ads SDK's banner view: ad services are not rebuilt here. Layouts inflate it,
// it takes no space and shows nothing, and a request loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here, whereas the SDK's AdView is a ViewGroup.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVisibility(GONE);
	}

	/** Load a banner for the request: there is no ad service, so nothing is shown. */
	public void loadAd(AdRequest request) {
	}
}
