/*
 * Connects the privacy policy WebView to its activity. A finished page load dismisses the
 * activity's loadingDialog, and a load error shows the error description in a short toast.
 */
package avalon.lockscreen.diamondlockscreen;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PrivacyPolicyWebViewClient extends WebViewClient {
	final DimondPrivacyPolicyActivity activity;

	PrivacyPolicyWebViewClient(DimondPrivacyPolicyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.loadingDialog.dismiss();
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
	}
}
