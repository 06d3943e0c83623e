/*
 * Hosts a web page in a WebView for the address in the launching Intent's "loadUrl" extra, under a
 * title bar with a back button and a gray close icon. initView reads the address, finds the views
 * and calls loadWebView. loadWebView configures the settings, attaches the chrome and page
 * clients, starts the load and registers this activity as the JavaScript object "android". The
 * page can then close the screen through closePage. The back button and the hardware back key step
 * through page history before finishing.
 */
package cn.elrodex.walker.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import cn.elrodex.walker.R;
import cn.elrodex.walker.utils.LogUtils;
import cn.elrodex.walker.view.TitleView;

import unnamed.WebChromeClientImpl;
import unnamed.WebViewClientImpl;

public class WebActivity extends AppCompatActivity implements View.OnClickListener {

    public TitleView titleView;
    public WebView webView;
    public ProgressBar progressBar;

    /**
     * Null when the extra is missing; it is logged in initView and passed to loadUrl unchanged.
     */
    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public final void loadWebView() {
        // Needs webView and url already set, so it runs only at the end of initView.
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
        webView.setWebChromeClient(new WebChromeClientImpl(this));//设置 Chrome 客户端
        webView.setWebViewClient(new WebViewClientImpl(this));//设置客户端
        webView.loadUrl(url);
        // Only methods marked @JavascriptInterface, here closePage, can be called through this
        // object on API 17 and later.
        webView.addJavascriptInterface(this, "android"); // 向页面注入名为android的对象，供页面调用closePage
    }

    /**
     * The static accessors here and below give code outside the class the progress bar and title
     * view of a given instance.
     */
    public static ProgressBar getProgressBar(WebActivity instance) {
        return instance.progressBar;
    }

    public static TitleView getTitleView(WebActivity instance) {
        return instance.titleView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            // The right close icon and the title's close button finish at once, whatever the page
            // history. Only back steps back first.
            case R.id.img_title_right:
                finish();
                break;
            case R.id.title_web_close:
                finish();
                break;
        }
    }

    /**
     * Page JavaScript calls this on a WebView background thread, not the UI thread; finish() only
     * requests that the activity close.
     */
    @JavascriptInterface
    public void closePage() {
        finish();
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
        // The right icon uses the close_gray drawable; onClick handles img_title_right by
        // finishing at once.
        titleView.showRightButton(this, true, R.drawable.close_gray);
        Intent intent = getIntent();
        url = intent.getStringExtra("loadUrl");
        LogUtils.e("查看URL--------------" + url);
        webView = (WebView) findViewById(R.id.web_load_url);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        loadWebView();
    }

    @Override
    public void onDestroy() {
        // Only delegates to the base class.
        super.onDestroy();
    }
}
