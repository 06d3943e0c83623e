/*
 * Keeps every link followed in a WebActivity's WebView inside that same view.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.elrodex.walker.ui.home.WebActivity;

/**
 * Keeps WebActivity's links inside its WebView.
 */
public class WebViewClientImpl extends WebViewClient {

    public WebViewClientImpl(WebActivity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true means no other app is asked to open the link.
        view.loadUrl(url);
        return true;
    }
}
