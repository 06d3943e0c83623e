/*
 * Loads the lottery page in a ProgressWebView. Its query string is built from Config values (user
 * id, enterprise id and selected station id) plus the token from HttpHeaderUtil. Page script can
 * call back into this activity through the JavaScript object named "android", whose goToMemberCode
 * opens the payment-code screen.
 */
package cn.elrodex.walker.ui.home.controller;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import cn.elrodex.walker.AppApplication;
import cn.elrodex.walker.R;
import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.http.utils.HttpHeaderUtil;
import cn.elrodex.walker.ui.pay.controller.PaymentCodeActivity;
import cn.elrodex.walker.view.ProgressWebView;
import cn.elrodex.walker.view.TitleView;

public class HighLotteryActivity extends FragmentActivity {

    private ProgressWebView mWebView;

    protected Config mConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_lottery);
        initView();
    }

    private void initView() {
        mWebView = findViewById(R.id.high_lottery_webview);
        new TitleView(this, "抽奖活动").showBackButton();

        mConfig = AppApplication.Companion.getAppApplication().getConfig();
        mWebView.loadUrl("https://static.app.example/appnew/pages/draw/drawIndex.html?userId=" +
                mConfig.getTuyouUserId() + "&enterpriseId=" +
                mConfig.getEnterpriseId() + "&stationId=" +
                mConfig.getSelectStationId() + "&token=" +
                HttpHeaderUtil.INSTANCE.getToken(this)
                );

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning the superclass result keeps WebViewClient's default handling, so
                // navigations stay inside this WebView.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        mWebView.addJavascriptInterface(this, "android");
    }

    /**
     * Page script can call only methods that carry this annotation, and it calls this one by the
     * name goToMemberCode.
     */
    @JavascriptInterface
    public void goToMemberCode() {
        startActivity(new Intent(this, PaymentCodeActivity.class));
    }
}
