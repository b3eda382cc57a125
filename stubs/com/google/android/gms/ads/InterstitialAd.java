// Stand-in for the ads SDK's interstitial ad: ad services are not rebuilt here. It never has an
// ad loaded, so nothing is ever shown.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Unlike the SDK, loadAd here never requires an ad unit id first.
 */
public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	/** Sets the ad unit id: with no ad service, nothing ever asks for it. */
	public void setAdUnitId(String adUnitId) {
	}

	/** Loads an ad for the request: there is no ad service, so none is loaded. */
	public void loadAd(AdRequest request) {
	}

	/** Whether an ad is loaded: never. */
	public boolean isLoaded() {
		return false;
	}

	/** Shows the loaded ad; there is never one. */
	public void show() {
	}
}
