/*
 * Loads and shows Google Mobile Ads. loadInterstitial creates the shared static interstitial and
 * starts loading it, showInterstitial displays it only once it has loaded, and loadBanner requests
 * an ad for a given banner view. Every call swallows exceptions, so calling showInterstitial
 * before loadInterstitial does nothing.
 */
package avalon.lockscreen.diamondlockscreen;

import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
	static InterstitialAd interstitial = null;

	public static void showInterstitial() {
		try {
			if (interstitial.isLoaded()) {
				interstitial.show();
			}
		} catch (Exception ex) {

		}
	}

	public static void loadInterstitial(Context context) {
		try {
			interstitial = new InterstitialAd(context);
			interstitial.setAdUnitId(context.getString(R.string.full));
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);

		} catch (Exception ex) {

		}
	}

	public static void loadBanner(AdView ad) {
		try {
			ad.loadAd(new AdRequest.Builder().build());
		} catch (Exception ex) {

		}
	}
}
