// Stand-in for the ads SDK's interstitial ad: ad services are not rebuilt here. It never has an
// ad loaded, so nothing is ever shown.
package com.google.android.gms.ads;

import android.content.Context;

public class j {
	private String adUnitId;

	public j(Context context) {
	}

	/** Sets the ad unit id. */
	public void a(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/** Loads an ad for the request: there is no ad service, so none is loaded. */
	public void a(d_2 request) {
	}

	/** Whether an ad is loaded: never. */
	public boolean a() {
		return false;
	}

	/** Shows the loaded ad; there is never one. */
	public void b() {
	}
}
