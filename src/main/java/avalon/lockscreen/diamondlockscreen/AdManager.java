package avalon.lockscreen.diamondlockscreen;

import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.j;

public class AdManager {
	/**
	 * Null until loadInterstitial runs. Calling showInterstitial before that throws inside the try
	 * and shows nothing.
	 */
	static j interstitial = null;

	public static void showInterstitial() {
		try {
			if (interstitial.a()) {
				interstitial.b();
			}
		} catch (Exception ex) {

		}
	}

	public static void loadInterstitial(Context context) {
		try {
			interstitial = new j(context);
			interstitial.a(context.getString(R.string.full));
			d_2 adRequest = new f_2().a();
			interstitial.a(adRequest);

		} catch (Exception ex) {

		}
	}

	/**
	 * Every failure here is swallowed, so the screen carries on without a banner.
	 */
	public static void loadBanner(AdView ad) {
		try {
			ad.a(new f_2().a());
		} catch (Exception ex) {

		}
	}
}
