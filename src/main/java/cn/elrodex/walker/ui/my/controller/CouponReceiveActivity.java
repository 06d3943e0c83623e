/*
 * Hosts a web page for claiming coupons inside a WebView and links it to native screens. initData
 * stores the gift id from the intent and asks for login when needed. reloadData then builds the
 * page URL from stored enterprise, station and user values plus the request token, and loads it.
 * The WebViewClient sends links for the coupon list pages to their native activities and mailto or
 * tel links to other apps, and leaves other URLs to the WebView. After a successful share the page
 * is told to refresh through its updateCoupon script, and back navigation walks web history before
 * leaving.
 */
package cn.elrodex.walker.ui.my.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import android.widget.Toast;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.http.utils.HttpHeaderUtil;
import cn.elrodex.walker.ui.activity.model.CouponGivingBean;
import cn.elrodex.walker.ui.activity.model.ShareWordBean;
import cn.elrodex.walker.ui.main.MainActivity;
import cn.elrodex.walker.ui.my.presenter.CouponPresenter;
import cn.elrodex.walker.ui.my.view.ICouponView;
import cn.elrodex.walker.utils.FileUtil.StringUtils;
import cn.elrodex.walker.utils.LogUtils;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.utils.VerifyLoginUtils;
import cn.elrodex.walker.utils.share.IShareListener;
import cn.elrodex.walker.utils.share.ShareDialog;
import cn.elrodex.walker.utils.share.model.ShareContentBean;
import cn.elrodex.walker.view.TitleWebView;

/**
 * 优惠券领取
 */

public class CouponReceiveActivity extends BaseMVPActivity<ICouponView, CouponPresenter> implements ICouponView, View.OnClickListener {

    private TitleWebView mTitleView;
    private WebView mWebView;
    private String loadUrl;
    private String giftGivingId;
    private ShareDialog mShareDialog;
    private ProgressBar progressBar;//进度条
    /**
     * Set from the intent's flag extra, or -1 when it is absent. When it is 1, leaving with no web
     * history opens MainActivity first.
     */
    private int flag = -1;
    // 地址
    public static String STATIC_URL = "https://static.example/appnew/pages/recCoupon/couponReceive.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_article_detail);
        initView();
        initData();
    }

    /**
     * 友盟
     */
    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(CouponReceiveActivity.this, "index_coupon_receive", "优惠券领取");
    }

    private void initData() {
        // Must run before reloadData, which reads the gift id this puts into mConfig.
        getIntentParam();
        // 验证登录
        if (!mConfig.isLogged()) {
            VerifyLoginUtils verifyLoginUtils = new VerifyLoginUtils();
            // The page loads only after a successful login; on cancel it stays empty and only a
            // toast is shown.
            verifyLoginUtils.startLogin(this, new VerifyLoginUtils.OnLoginResultListener() {
                @Override
                public void loginSuccess() {
                    reloadData();
                }

                @Override
                public void loginCancel() {
                    Toast.makeText(CouponReceiveActivity.this, "取消登录", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            reloadData();
        }
    }

    private void reloadData() {
        // The stored gift id is consumed once: it is copied when non-empty, then cleared, so a
        // later reload without a new id keeps the value already in giftGivingId. Only the gift id
        // goes through Uri.encode; the other values are appended as they are, e.g. enterprise 3
        // and station 9 give ?enterpriseId=3&stationId=9&userId=...
        if (!TextUtils.isEmpty(mConfig.getGiftGivingId())) {
            giftGivingId = mConfig.getGiftGivingId();
        }
        mConfig.setGiftGivingId("");
        String enterpriseId = mConfig.getEnterpriseId();
        String stationId = mConfig.getStationId();
        String tuyouUserId = mConfig.getTuyouUserId();
        loadUrl = STATIC_URL + "?enterpriseId=" + enterpriseId + "&stationId=" + stationId + "&userId=" + tuyouUserId +
                "&giftId=" + Uri.encode(giftGivingId) + "&token=" + HttpHeaderUtil.INSTANCE.getToken(this);
        mWebView.loadUrl(loadUrl);
    }

    private void getIntentParam() {
        Intent intent = getIntent();
        if (intent != null) {
            String giftId = intent.getStringExtra("giftId");
            // Writes the extra even when it is absent, in which case getStringExtra returns null.
            mConfig.setGiftGivingId(giftId);
            flag = intent.getIntExtra("flag", -1);
        }
    }

    @Override
    protected CouponPresenter createPresenter() {
        return new CouponPresenter();
    }

    public void initView() {
        mTitleView = new TitleWebView(this, "优惠券领取", mWebView).showBackButton(this);
        LogUtils.e("查看URL--------------" + loadUrl);
        mWebView = findViewById(R.id.wv_view);
        progressBar = findViewById(R.id.webview_progress);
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
        // LOAD_NO_CACHE makes each load fetch from the network instead of reusing a cached copy of
        // the coupon page.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setInitialScale(10);
        // 监听加载进度和标题
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides only at 100; any lower value shows it with that progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The toolbar title follows the page's own title.
                mTitleView.setTitle(title);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Moving http to https lets a link match the https addresses whichever scheme it
                // used. contains is used so query strings after the address still match. Returning
                // true keeps the WebView from loading the page itself.
                String page = url.replaceFirst("^http://", "https://");
                if (page.contains(CouponsActivity.STATIC_URL)) {
                    // Both native coupon screens open with the stored enterprise and user ids.
                    CouponsActivity.openActivity(CouponReceiveActivity.this, mConfig.getEnterpriseId(), mConfig.getTuyouUserId());
                    return true;
                }
                if (page.contains(WashCounponActivity.STATIC_URL)) {
                    WashCounponActivity.openActivity(CouponReceiveActivity.this, mConfig.getEnterpriseId(), mConfig.getTuyouUserId());
                    return true;
                }
                try {
                    // Mail and phone links open in another app. If starting that fails, the link
                    // is still consumed so the WebView does not try to load it; any other URL
                    // returns false and loads in place.
                    if (url.startsWith("mailto:") || url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //无法打开该链接时，拦截但不跳转
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shows the bar as soon as a page starts, before progress reports arrive.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error stops the load instead of proceeding.
                handler.cancel();//证书错误时停止加载
            }

            //页面加载完成时
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    public void getCouponGivingSuccess(CouponGivingBean couponGivingBean) {
    }

    @Override
    public void getCouponGivingFailed(String msg) {
        ToastUitl.showLong(msg);
    }

    @Override
    public void getShareWordsSuccess(ShareWordBean shareWordBean) {
    }

    @Override
    public void getShareWordsFailed(String errorMsg) {

    }

    /**
     * 分享设置
     *
     * @param hasShareInfoVOBean 分享的信息
     */
    private void share(final CouponGivingBean.GiftGivingCouponShareInfoVOBean hasShareInfoVOBean) {
        // The title falls back to a fixed text when the friend-circle title is empty or missing;
        // the other fields are copied unchanged.
        ShareContentBean bean = new ShareContentBean();
        if (StringUtils.hasLength(hasShareInfoVOBean.getFriendCircleShareTitle())) {
            bean.title = hasShareInfoVOBean.getFriendCircleShareTitle();
        } else {
            bean.title = "行客分享";
        }
        bean.giftType = hasShareInfoVOBean.getGiftType();
        bean.shareImg = hasShareInfoVOBean.getShareImageUrl();
        bean.shareUrl = hasShareInfoVOBean.getShareUrl();
        bean.friendContent = hasShareInfoVOBean.getFriendShareContent();
        bean.friendCircleContent = hasShareInfoVOBean.getFriendCircleShareContent();
        mShareDialog = new ShareDialog(CouponReceiveActivity.this, R.style.DialogTheme);
        mShareDialog.showShare(CouponReceiveActivity.this, bean, new IShareListener() {

            @Override
            public void onShareStart() {

            }

            @Override
            public void onShareSuccess() {
                // Each callback checks mShareDialog before dismissing it. Only success refreshes
                // the page, passing the shared gift id.
                if (mShareDialog == null) return;
                mShareDialog.dismiss();
                requestWebViewActivity(hasShareInfoVOBean.getGiftId());
            }

            @Override
            public void onShareError(String msg) {
                if (mShareDialog == null) return;
                mShareDialog.dismiss();
                ToastUitl.showShort("分享失败");
            }

            @Override
            public void onShareCancel() {
                if (mShareDialog == null) return;
                mShareDialog.dismiss();
                ToastUitl.showShort("取消分享");
            }
        });
    }

    /**
     * 在网页中刷新优惠券
     */
    private void requestWebViewActivity(final int giftId) {
        // Posting queues the script on the WebView's UI thread, whatever thread the share callback
        // ran on.
        mWebView.post(new Runnable () {
            @Override
            public void run () {
                load(giftId);
            }
        });
    }


    private void load(int giftId) {
        // evaluateJavascript exists from API 19; older versions run the script through a
        // javascript: URL. For gift id 42 the script is updateCoupon('42'), and its returned value
        // is ignored.
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.evaluateJavascript("javascript:updateCoupon('" + giftId + "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        } else {
            mWebView.loadUrl("javascript:updateCoupon('" + giftId + "')");
        }
    }

     @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_web_close: //关闭
                finish();
                break;
            case R.id.img_title_right:
                finish();
                break;
            case R.id.btn_title_back: //返回关闭网页 否则销毁当前页面
                // The title back button first walks web history. With none left, flag 1 opens
                // MainActivity before finishing, and any other flag just finishes.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    if (flag == 1) {
                        openActivity(MainActivity.class);
                        finish();
                    } else {
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key also steps back through web history first, and falls through to
        // the default handling when there is none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Exposed to page script through JavascriptInterface; calling it closes the activity.
     */
    @JavascriptInterface
    public void closePage() {
        finish();
    }
}
