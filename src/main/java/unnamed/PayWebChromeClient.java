/*
 * Feeds the WebView's load progress into PayWebActivity's progress bar and each received page
 * title into its title view, reaching both through PayWebActivity's static getters on the activity
 * passed in.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.elrodex.walker.ui.home.controller.PayWebActivity;

/**
 * Shows PayWebActivity's load progress and takes the page title into its title bar.
 */
public class PayWebChromeClient extends WebChromeClient {

    private final PayWebActivity activity;

    public PayWebChromeClient(PayWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        ProgressBar bar = PayWebActivity.getProgressBar(activity);
        bar.setProgress(newProgress);
        // The bar stays visible while loading and hides only at 100: progress 40 shows the bar at
        // 40, while 100 sets it full and then removes it from layout.
        bar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        PayWebActivity.getTitleView(activity).setTitle(title);
    }
}
