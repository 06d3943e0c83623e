/*
 * Shows one web page in a full-screen WebView under a title bar. initView reads the page address
 * and title from the launching Intent's "loadUrl" and "urlTitle" extras, finds the views, then
 * calls loadWebView. loadWebView applies the WebView settings, attaches the chrome and page
 * clients and starts the load. The title-bar back button and the hardware back key both walk back
 * through the WebView's page history before the activity itself closes.
 */
package cn.elrodex.walker.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import cn.elrodex.walker.R;
import cn.elrodex.walker.view.TitleView;

import unnamed.TitleWebChromeClient;
import unnamed.TitleWebViewClient;

public class TitleWebActivity extends AppCompatActivity implements View.OnClickListener {

    public TitleView titleView;
    public WebView webView;
    public ProgressBar progressBar;

    /**
     * Both strings come from Intent extras and are null when the launcher leaves them out; url
     * goes to loadUrl unchanged.
     */
    public String url;
    public String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_web);
        initView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void loadWebView() {
        // Needs webView and url already set, so it runs only at the end of initView, after both
        // are found.
        webView.setVisibility(View.VISIBLE);
        // 设置字体编码
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // 设置是否支持HTML的“viewport”标签或者使用wide viewport
        //当这个值为false时，布局宽度总是设置为WebView控件的宽度。
        //当值为true，并且页面包含viewport标签，使用标签的定义宽度。如果页面不包含该标签或标签没有提供宽度，则使用wide viewport。
        webView.getSettings().setUseWideViewPort(true);
        // 开启webview的javascript权限， 使得webview能够解析js
        webView.getSettings().setJavaScriptEnabled(true);
        // 设置支持缩放
        webView.getSettings().setSupportZoom(true);
        // 单列布局
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setDomStorageEnabled(true);
        // Only the last setCacheMode call stays in force, so this value is replaced two lines
        // below by LOAD_NO_CACHE.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setDomStorageEnabled(true);// 开启 DOM storage API 功能
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
        // The argument is a percentage, so 10 requests a 10% starting scale.
        webView.setInitialScale(10);
        webView.setWebChromeClient(new TitleWebChromeClient(this));//设置 Chrome 客户端
        webView.setWebViewClient(new TitleWebViewClient(this));//设置客户端
        webView.loadUrl(url);
    }

    /**
     * Static accessor that gives code outside the class the progress bar of a given instance.
     */
    public static ProgressBar getProgressBar(TitleWebActivity instance) {
        return instance.progressBar;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                // The title-bar back button steps back in page history first. The title's close
                // button closes at once.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.title_web_close:
                finish();
                break;
        }
    }

    /*点击返回上一页面而不是退出浏览器*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when there is history to go back to; otherwise the activity's
        // default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void initView() {
        titleView = new TitleView(this);
        titleView.showBackButton(this);
        Intent intent = getIntent();
        url = intent.getStringExtra("loadUrl");
        title = intent.getStringExtra("urlTitle");
        titleView.setTitle(title);
        // findViewById works here only because initView is called from onCreate after
        // setContentView.
        webView = (WebView) findViewById(R.id.web_load_url);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        loadWebView();
    }
}
