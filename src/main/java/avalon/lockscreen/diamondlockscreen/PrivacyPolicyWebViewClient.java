package avalon.lockscreen.diamondlockscreen;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PrivacyPolicyWebViewClient extends WebViewClient {
	final DimondPrivacyPolicyActivity activity;
	/**
	 * Used only as the context for error toasts.
	 */
	private final Activity activity1;

	PrivacyPolicyWebViewClient(DimondPrivacyPolicyActivity activity, Activity activity1) {
		this.activity = activity;
		this.activity1 = activity1;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.loadingDialog.dismiss();
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Shows the WebView's error text. The loading dialog is dismissed only in onPageFinished.
		Toast.makeText(activity1, description, Toast.LENGTH_SHORT).show();
	}
}
