/*
 * Shows the user's coupon web page in a WebView and links it to native code in both directions.
 * The page address combines STATIC_URL with the enterprise id and user id from the launching
 * intent and the stored token. Links stay inside the WebView only for https on the STATIC_URL
 * host. The page calls given and closePage through the bridge named "android". When the presenter
 * returns share words, a share dialog opens, and whatever the share outcome, the page's
 * reloadCoupon() is called to refresh the list.
 */
package cn.elrodex.walker.ui.my.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.http.utils.HttpHeaderUtil;
import cn.elrodex.walker.ui.activity.model.CouponGivingBean;
import cn.elrodex.walker.ui.activity.model.ShareWordBean;
import cn.elrodex.walker.ui.my.presenter.CouponPresenter;
import cn.elrodex.walker.ui.my.view.ICouponView;
import cn.elrodex.walker.utils.FileUtil.StringUtils;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.utils.share.IShareListener;
import cn.elrodex.walker.utils.share.ShareDialog;
import cn.elrodex.walker.utils.share.model.ShareContentBean;
import cn.elrodex.walker.view.TitleWebView;

/**
 * 优惠券
 */
public class CouponsActivity extends BaseMVPActivity<ICouponView, CouponPresenter> implements ICouponView, View.OnClickListener {

    /**
     * Besides being the page address, its host is the only host shouldOverrideUrlLoading keeps
     * inside the WebView, so changing it also changes which links leave the app.
     */
    public static String STATIC_URL = "https://static.coupon-host.example/appnew/pages/coupons.html";
    private TitleWebView mTitleView;
    private WebView mWebView;
    private ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_article_detail);
        initView();
        initData();
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_coupons","我的优惠券");
    }

    /**
     * The two extras are read back in initData; a null id is concatenated as the text "null", so
     * enterpriseId "12" and userId "34" give "...coupons.html?enterpriseId=12&userId=34&token="
     * followed by the token.
     */
    public static void openActivity(Context context,String enterpriseId,String userId) {
        Intent intent = new Intent(context, CouponsActivity.class);
        intent.putExtra("enterpriseId", enterpriseId);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    private String loadUrl;

    private void initData() {
        String enterpriseId = getIntent().getStringExtra("enterpriseId");
        String userId = getIntent().getStringExtra("userId");
        // The values are appended to the query as they are.
        loadUrl = STATIC_URL+"?enterpriseId="+ enterpriseId + "&userId="+userId+"&token="+ HttpHeaderUtil.INSTANCE.getToken(this);
        mWebView.loadUrl(loadUrl);
    }

    @Override
    protected CouponPresenter createPresenter() {
        return new CouponPresenter();
    }

    public void initView() {
        mWebView = findViewById(R.id.wv_view);
        mTitleView = new TitleWebView(this, "我的优惠券", mWebView).showBackButton();
        // onClick tells the right title ("转赠记录"), the back button and the close button apart by
        // view id.
        mTitleView.showRightTitle(this,"转赠记录",true);
        progressBar = findViewById(R.id.webview_progress);
        // The WebView is configured here, before initData loads the first URL.
        connect();
    }

    private void connect() {
        mWebView.setVisibility(View.VISIBLE);

        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setDomStorageEnabled(true);
        // With LOAD_NO_CACHE, every load comes from the network, so a reload after giving or
        // sharing shows the server's current coupons.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setInitialScale(10);
        //百分比，使其适应
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The progress bar hides only at 100; any lower value shows it and sets its
                // progress.
                if (newProgress == 100) {
                    //加载完毕后隐藏进度条
                    progressBar.setVisibility(View.GONE);
                } else {
                    //网页正在加载,打开进度条
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title replaces the "我的优惠券" text set in initView.
                mTitleView.setTitle(title);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // mailto: and tel: links go to a system app, and returning true stops the
                    // WebView from loading them.
                    if (url.startsWith("mailto:") || url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                    Uri uri = Uri.parse(url);
                    // Any scheme other than https, or any host other than STATIC_URL's host, opens
                    // in an external app. For example, https on the same host stays in the
                    // WebView, but http on the same host leaves it.
                    if (!"https".equals(uri.getScheme()) || !Uri.parse(STATIC_URL).getHost().equals(uri.getHost())) {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        return true;
                    }
                } catch (Exception e) {
                    // If parsing or starting the activity throws, for example because no app
                    // handles the intent, the navigation is dropped rather than loaded.
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });
        //为WebView添加JS注入对象
        mWebView.addJavascriptInterface(this, "android");
    }

    @Override
    public void getCouponGivingSuccess(CouponGivingBean bean) {

    }

    @Override
    public void getCouponGivingFailed(String reason) {

    }

    //------------------------------JS 调用Java--------------------------------
    @JavascriptInterface
    public void given(int giftId,int num,int giftType) {
        // The page calls this through the bridge. The arguments go unchanged to the presenter,
        // together with the user id and station id from mConfig.
        Log.e("startFunction", "----有参方法: " + giftId);
        appPresenter.giftGiving(this,mConfig.getTuyouUserId(),mConfig.getSelectStationId(),giftId,num,giftType);
    }

    @Override
    public void getShareWordsSuccess(ShareWordBean bean) {
        // A null result only shows a toast; otherwise the share dialog opens.
        if (bean != null) {
            share(bean);
        } else {
            ToastUitl.showLong("服务器返回数据为空！");
        }
    }

    @Override
    public void getShareWordsFailed(String reason) {
        ToastUitl.showLong(reason);
    }

    /**
     * A new dialog replaces this field on each share call, and the listener callbacks dismiss it.
     */
    private ShareDialog mShareDialog;

    /**
     * 分享
     *
     * @param bean
     */
    private void share(ShareWordBean bean) {
        ShareContentBean shareContentBean = new ShareContentBean();
        // An empty friend-circle title falls back to "行客分享"; the other fields are copied without
        // checks.
        if (StringUtils.hasLength(bean.getFriendCircleShareTitle())) {
            shareContentBean.title = bean.getFriendCircleShareTitle();
        } else {
            shareContentBean.title = "行客分享";
        }

        shareContentBean.giftType=bean.getGiftType();
        shareContentBean.shareImg = bean.getShareImageUrl();
        shareContentBean.shareUrl = bean.getShareUrl();
        shareContentBean.friendContent = bean.getFriendShareContent();
        shareContentBean.friendCircleContent = bean.getFriendCircleShareContent();
        mShareDialog = new ShareDialog(this, R.style.DialogTheme);
        //创建一个Listener
        IShareListener listener = new IShareListener() {
            @Override
            public void onShareStart() {
                //分享开始，目前可以不进行处理
            }

            @Override
            public void onShareSuccess() {
                //分享成功
                if (mShareDialog == null) {
                    return;
                }
                // Success, error and cancel all dismiss the dialog and then ask the page to
                // reload, so the coupon list refreshes whatever the share outcome.
                mShareDialog.dismiss();
                //成功返回调用JS方法
                requestWebViewActivity(bean.getGiftId());
            }

            @Override
            public void onShareError(String message) {
                //分享失败
                if (mShareDialog == null) return;
                mShareDialog.dismiss();
                ToastUitl.showShort("分享失败");
                //失败返回调用JS方法
                requestWebViewActivity(bean.getGiftId());
            }

            @Override
            public void onShareCancel() {
                //分享取消
                if (mShareDialog == null) return;
                mShareDialog.dismiss();
                ToastUitl.showShort("取消分享");
                //取消返回调用JS方法
                requestWebViewActivity(bean.getGiftId());
            }
        };
        mShareDialog.showShare(this, shareContentBean, listener);
    }

    /**
     * 要求WebView重新加载
     */
    private void requestWebViewActivity(int giftId) {
        // Posting to the WebView runs the script on the UI thread, where WebView calls must
        // happen, whatever thread delivers the share callback.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                load(giftId);
            }
        });
    }

    private void load(int giftId) {
        // From API 19, evaluateJavascript runs reloadCoupon() in the current page; older versions
        // load the same code as a javascript: URL.
        if (Build.VERSION.SDK_INT >= 19) {
            // The script's return value is not used.
            mWebView.evaluateJavascript("javascript:reloadCoupon()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        } else {
            mWebView.loadUrl("javascript:reloadCoupon()");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_title_back) {
            // Back steps through the WebView history first and finishes only when there is none;
            // the close button finishes at once.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        } else if (id == R.id.title_right) {
            // Transfer records open with the enterprise id and user id taken from mConfig, not
            // from this activity's intent extras.
            CouponTransferRecordsActivity.openActivity(CouponsActivity.this,mConfig.getEnterpriseId(),mConfig.getTuyouUserId());
        } else if (id == R.id.title_web_close) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 返回键事件的处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the title back button: go back in history
        // if possible, otherwise use the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 关闭当前页
     */
    @JavascriptInterface
    public void closePage() {
        // Lets the page close this screen through the "android" bridge.
        finish();
    }
}
