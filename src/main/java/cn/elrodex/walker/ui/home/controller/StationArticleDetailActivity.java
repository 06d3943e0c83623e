/*
 * Shows one station article in a WebView, loading the address made of DETAIL_URL followed by the
 * "id" extra. A WebChromeClient drives the progress bar and puts the page's title into the title
 * bar once the page reports it.
 */
package cn.elrodex.walker.ui.home.controller;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.ui.home.persenter.StationArticleDetailPresenter;
import cn.elrodex.walker.ui.home.view.IStationArticleDetailView;
import cn.elrodex.walker.view.TitleView;

/**
 * 油站资讯详情: the article page of the "id" extra, titled by the page.
 */
public class StationArticleDetailActivity extends BaseMVPActivity<IStationArticleDetailView, StationArticleDetailPresenter>
        implements IStationArticleDetailView {

    public static final String DETAIL_URL = "https://api.app.example/carclub/bbs/api/article/getFrontDetail/";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_article_detail);
        TitleView titleView = new TitleView(this, "油站资讯").showBackButton();
        ProgressBar progressBar = findViewById(R.id.webview_progress);
        WebView webView = findViewById(R.id.wv_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, links that the page opens would be handed to another app;
        // setting one keeps them in this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar stays visible with the current value below 100, for example a 40% bar at
                // 40, and is removed at 100.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Replaces the initial title with the page's own title.
                titleView.setTitle(title);
            }
        });
        webView.loadUrl(DETAIL_URL + getIntent().getStringExtra("id"));
    }

    @Override
    protected StationArticleDetailPresenter createPresenter() {
        // The presenter is created for BaseMVPActivity, while the page itself loads directly from
        // the address above.
        return new StationArticleDetailPresenter();
    }
}
