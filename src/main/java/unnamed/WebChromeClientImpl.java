/*
 * Reports a WebActivity page's loading progress in the activity's progress bar and the page's
 * title in its title bar.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.elrodex.walker.ui.home.WebActivity;

/**
 * Shows WebActivity's load progress and takes the page title into its title bar.
 */
public class WebChromeClientImpl extends WebChromeClient {

    private final WebActivity activity;

    public WebChromeClientImpl(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        ProgressBar bar = WebActivity.getProgressBar(activity);
        bar.setProgress(newProgress);
        // The bar hides at 100 and shows again when progress drops below 100.
        bar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // This runs for every title a page reports, so the title bar follows navigation to later
        // pages.
        WebActivity.getTitleView(activity).setTitle(title);
    }
}
