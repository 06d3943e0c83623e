package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.elrodex.walker.ui.home.controller.PayWebActivity;

/**
 * Keeps PayWebActivity's links in its WebView; an Alipay "startApp" link goes to the Alipay app
 * when it is installed.
 */
public class PayWebViewClient extends WebViewClient {

    private final PayWebActivity activity;

    public PayWebViewClient(PayWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (activity.isStartAppUrl(url)) {
            if (PayWebActivity.isAppInstalled(activity, "com.eg.android.AlipayGphone")) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            return true;
        }
        view.loadUrl(url);
        return true;
    }
}
