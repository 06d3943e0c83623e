/*
 * Keeps every link followed in a TitleWebActivity's WebView inside that same view.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.elrodex.walker.ui.home.TitleWebActivity;

/**
 * Keeps TitleWebActivity's links inside its WebView.
 */
public class TitleWebViewClient extends WebViewClient {

    public TitleWebViewClient(TitleWebActivity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true handles the navigation in this WebView instead
        // of passing it to another app.
        view.loadUrl(url);
        return true;
    }
}
