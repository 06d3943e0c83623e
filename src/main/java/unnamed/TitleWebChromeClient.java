/*
 * Mirrors a TitleWebActivity WebView's loading progress in that activity's progress bar.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.elrodex.walker.ui.home.TitleWebActivity;

/**
 * Shows TitleWebActivity's load progress; the title stays the one the caller gave.
 */
public class TitleWebChromeClient extends WebChromeClient {

    private final TitleWebActivity activity;

    public TitleWebChromeClient(TitleWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        ProgressBar bar = TitleWebActivity.getProgressBar(activity);
        bar.setProgress(newProgress);
        // Progress runs from 0 to 100. The bar hides only at 100 and shows again when a new load
        // reports less.
        bar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
    }
}
