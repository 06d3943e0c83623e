/*
 * Hosts a payment web page: the URL comes from the "loadUrl" intent extra and loads into a WebView
 * with JavaScript and DOM storage turned on. The title bar gets a back button and a share-icon
 * right button. The chrome and view clients are built with this activity and reach its progress
 * bar and title bar through the static getters. The back key and the title close button walk back
 * through the web history before they leave the page. isAppInstalled and isStartAppUrl are helpers
 * that other classes can call with this activity.
 */
package cn.elrodex.walker.ui.home.controller;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import cn.elrodex.walker.R;
import cn.elrodex.walker.utils.LogUtils;
import cn.elrodex.walker.view.TitleView;

import unnamed.PayWebChromeClient;
import unnamed.PayWebViewClient;

/**
 * 渠道支付页
 */

public class PayWebActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Filled in initView from the "loadUrl" extra; it is null when the extra is absent, and it is
     * passed to loadUrl unchanged.
     */
    public String url;
    public WebView webView;
    public ProgressBar progressBar;
    public TitleView titleView;

    /**
     * 供WebView回调类访问进度条
     */
    public static ProgressBar getProgressBar(PayWebActivity activity) {
        // Static accessor so the WebView client classes, which receive this activity, can update
        // the progress bar.
        return activity.progressBar;
    }

    /**
     * 供WebView回调类访问标题栏
     */
    public static TitleView getTitleView(PayWebActivity activity) {
        return activity.titleView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_web);
        initView();
    }

    public void initView() {
        titleView = new TitleView(this);
        titleView.showBackButton(this);
        titleView.showRightButton(this, true, R.mipmap.icon_share);
        url = getIntent().getStringExtra("loadUrl");
        LogUtils.e("查看URL--------------" + url);
        webView = findViewById(R.id.wv_pay);
        progressBar = findViewById(R.id.pb_pay);
        // Must run after both findViewById calls, because initWebView dereferences webView and the
        // clients it installs work with progressBar.
        initWebView();
    }

    //初始化WebView
    public final void initWebView() {
        webView.setVisibility(View.VISIBLE);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        //构建缓存策略
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        WebSettings settings = webView.getSettings();
        ///设置缓存模式
        int cacheMode = WebSettings.LOAD_NO_CACHE;
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(cacheMode);

        //设置浏览器页面放大缩小   权重
        webView.setInitialScale(10);
        // Both clients are created with this activity and use the static getters to reach the
        // progress bar and the title view.
        webView.setWebChromeClient(new PayWebChromeClient(this));
        webView.setWebViewClient(new PayWebViewClient(this));
        // Loading starts only once every setting and client is in place, so the first page already
        // has them.
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_back:
            // Both title buttons close the page directly. Only the title's close button steps back
            // through the web history first.
            case R.id.img_title_right:
                finish();
                break;
            case R.id.title_web_close:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    //重写返回键功能
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the WebView has history, the back press goes one page back and is consumed by
        // returning true. Otherwise super handles it, which by default closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * App是否安装
     */
    public static boolean isAppInstalled(PayWebActivity context, String packagename) {
        // Static wrapper that delegates to the instance check on the given activity.
        return context.isPackageInstalled(packagename);
    }

    /**
     * App是否安装
     */
    public final boolean isPackageInstalled(String packagename) {
        // Returns true only if the package manager knows the given package name.
        try {
            // Flags 0 asks for no extra package details. Only whether the lookup throws matters.
            getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

    }

    public boolean isStartAppUrl(String url) {
        // Example: "x/platformapi/startApp?a=1" matches the first test on any SDK.
        // "x/platformapi?action=startApp" matches only when SDK_INT is above 23, where the two
        // substrings may be apart. The checks are case-sensitive.
        if (url.contains("platformapi/startApp") || (android.os.Build.VERSION.SDK_INT > 23 && url.contains("platformapi") && url.contains("startApp"))) {
            return true;
        } else {
            return false;
        }
    }
}
