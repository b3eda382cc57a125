/*
 * Shows the privacy policy in a WebView. It loads the published page when ConnectivityChecker
 * reports a connection, and otherwise the copy bundled in assets, in which case it also tells the
 * user to connect. A progress dialog opens before either load. The dialog is dismissed here only
 * if loadUrl throws, and the WebViewClient receives this activity so it can reach the dialog
 * field.
 */
package avalon.lockscreen.diamondlockscreen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

public class DimondPrivacyPolicyActivity extends Activity {

    ImageView backButton;

    WebView webView;
    ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.diaactivity_privacy_policy);

        loadingDialog=new ProgressDialog(DimondPrivacyPolicyActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        loadingDialog.setMessage("Please wait...");
        // Back or a tap outside closes the dialog, so a load that stalls does not keep the page
        // covered.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);

        backButton= (ImageView) findViewById(R.id.fback);
        webView = (WebView)findViewById(R.id.webView1);

        backButton.setOnClickListener(new PrivacyPolicyBackListener(this));
        // Lets scripts run in whichever page is loaded, online or bundled.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new PrivacyPolicyWebViewClient(this));

        if(ConnectivityChecker.getInstance(getApplicationContext()).isOnline(getApplicationContext())){

            loadingDialog.show();
            try{
                webView.loadUrl("https://apps-publisher.example/2018/02/privacy-policy.html");
            }catch (Exception e){
                loadingDialog.dismiss();
            }




        }else {
            loadingDialog.show();
            try{
                webView.loadUrl("file:///android_asset/Privacypolicy.html");
            }catch (Exception e){
                loadingDialog.dismiss();
            }
            // The toast appears after the bundled page starts loading and does not stop it.
            Toast.makeText(getApplicationContext(), "Please connect to internet! ", Toast.LENGTH_LONG).show();
        }

    }
}
