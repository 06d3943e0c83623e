/*
 * Shows an advert in a WebView and, through an optional bottom button, sends the user on to
 * refuelling, recharging, a lottery or a product page, or posts an RxBus message and closes. The
 * advert comes from the intent extra set by openActivity; its content type decides between loading
 * the advert's own link and a static article page built with query parameters. Refuel and recharge
 * run as chains of presenter callbacks: station info first, then for recharge a strategy count,
 * then location, then a distance check against the station before the next screen opens and this
 * one finishes. The flags isOneClickPay and isWalkRecharge tell locationSuccess which chain is
 * running.
 */
package cn.elrodex.walker.ui.home.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.http.utils.HttpHeaderUtil;
import cn.elrodex.walker.model.ActivityAdvert;
import cn.elrodex.walker.ui.gas.controller.ChoiceOilGunActivity;
import cn.elrodex.walker.ui.gas.controller.SimpleOneClickPayActivity;
import cn.elrodex.walker.ui.home.model.SwitchStationBean;
import cn.elrodex.walker.ui.home.persenter.AdWebPresenter;
import cn.elrodex.walker.ui.home.view.IAdWebView;
import cn.elrodex.walker.ui.mall.controller.ProductDetailActivity;
import cn.elrodex.walker.utils.LogUtils;
import cn.elrodex.walker.utils.RxBus;
import cn.elrodex.walker.utils.RxBusMessage;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.utils.UrlValidUtils;
import cn.elrodex.walker.view.TitleWebView;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

public class AdvertiseWebActivity extends BaseMVPActivity<IAdWebView, AdWebPresenter> implements IAdWebView, View.OnClickListener {
    /**
     * Base page for adverts that are not links; initData appends enterpriseId, userId, advertId
     * and token to it.
     */
    public static String STATIC_URL = "https://static.app.example/appnew/pages/artDetail.html";

    /**
     * Request code handed to OilCardRechargeActivity.jump2Me when recharge opens.
     */
    private static int VALUE_INT_REFRESH_REQUEST = 0x1004;

    private TitleWebView mTitleView;
    private WebView mWebView;


    private String loadUrl;
    private ProgressBar progressBar;
    private ActivityAdvert activityAdvert;

    private Button btnJoin;

    private String stationId;

    // 一键加油
    private boolean isOneClickPay = false;
    // 线上充值
    private boolean isWalkRecharge = false;

    /**
     * Station returned by the last getStationInforSuccess. It stays null until that callback
     * arrives, and the range checks read its coordinates.
     */
    private SwitchStationBean.ListBean mCurrectStation;

    /**
     * 站点信息请求是否已返回
     */
    private boolean getStationInforSuccess;
    // 当前界面纬度
    public double mLatitude;
    // 当前界面经度
    public double mLongitude;
    /**
     * Created when the activity is constructed; it is used only to delay the out-of-range toasts
     * by 200 ms.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views. initView must run before
        // initData, which uses mWebView, mTitleView and btnJoin.
        setContentView(R.layout.activity_advert_detail);
        initView();
        initData();
    }

    /**
     * Only entry point shown; initData reads the extra back with getSerializableExtra under the
     * same key.
     */
    public static void openActivity(Context context, ActivityAdvert bean) {
        Intent intent = new Intent(context, AdvertiseWebActivity.class);
        intent.putExtra("activityAdvert", bean);
        context.startActivity(intent);
    }

    private void initData() {
        // The extra is used without a null check, so the activity must be started with it, as
        // openActivity does.
        activityAdvert = (ActivityAdvert) getIntent().getSerializableExtra("activityAdvert");
        stationId =mConfig.getSelectStationId();
        if (activityAdvert.getAdvertName() != null) {
            mTitleView.setTitle(activityAdvert.getAdvertName());
        }
        // Content type 2 loads the advert's link after UrlValidUtils.converKeywordLoadOrSearch.
        // Any other type builds a URL such as
        // STATIC_URL?enterpriseId=E&userId=U&advertId=A&token=T from the config, the advert and
        // the stored token.
        if (activityAdvert.getContentType() == 2) {
            loadUrl = UrlValidUtils.converKeywordLoadOrSearch(activityAdvert.getLinkAddress());
        } else {
            loadUrl = STATIC_URL
                    + "?" + "enterpriseId" + "=" + mConfig.getEnterpriseId()
                    + "&" + "userId" + "=" + mConfig.getTuyouUserId()
                    + "&" + "advertId" + "=" + activityAdvert.getAdvertId()
                    + "&" + "token" + "=" + HttpHeaderUtil.INSTANCE.getToken(this);
        }
        mWebView.loadUrl(loadUrl);

        // The bottom button shows only when hasBottomBut is 1, and its text changes only when
        // bottomWritten is present.
        if (activityAdvert.getHasBottomBut() == 1) {
            btnJoin.setVisibility(View.VISIBLE);
            if (activityAdvert.getBottomWritten() != null) {
                btnJoin.setText(activityAdvert.getBottomWritten());
            }
        } else {
            btnJoin.setVisibility(View.GONE);
        }
    }

    @Override
    protected AdWebPresenter createPresenter() {
        return new AdWebPresenter();
    }

    public void initView() {
        mTitleView = new TitleWebView(this, "推广活动", mWebView).showBackButton();
        LogUtils.e("查看URL--------------" + loadUrl);
        mWebView = (WebView) findViewById(R.id.wv_view);
        progressBar = (ProgressBar) findViewById(R.id.webview_progress);
        btnJoin = (Button) findViewById(R.id.btn_join);
        btnJoin.setOnClickListener(this);
        // Configures the WebView here, before initData calls loadUrl.
        connect();
    }

    private void connect() {
        // 显示内容
        mWebView.setVisibility(View.VISIBLE);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setUseWideViewPort(true);
        // 支持JS
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置可以支持缩放
        mWebView.getSettings().setSupportZoom(true);
        // 单一列布局
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Together with the wide viewport, overview mode fits the page width to the screen.
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        // 不使用缓存
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 初始缩放比例为100
        mWebView.setInitialScale(100);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 percent; any lower value shows it with the current
                // progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // mailto and tel links go to the system through ACTION_VIEW. Returning true
                    // keeps the WebView from loading them, including when starting the intent
                    // throws. Every other URL returns false, so the WebView loads it itself.
                    if (url.startsWith("mailto:") || url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // 显示进度条
                progressBar.setVisibility(View.VISIBLE);

            }

            /**
             * ssl证书校验失败时取消加载.
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of continuing.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
    }

    @Override
    public void onClick(View view) {
        // The back button on the title bar steps back through web history before closing. The
        // other two title ids close the page at once.
        switch (view.getId()) {
            case R.id.btn_join:
                //   点击底部按钮
                bottomButLinkPage();
                break;
            case R.id.btn_title_back:
                 if (mWebView.canGoBack())
                    mWebView.goBack();
                 else finish();
                break;
            case R.id.img_title_right:
                finish();
                break;
            case R.id.title_web_close:
                finish();
                break;
        }
    }

    private void bottomButLinkPage() {
        // bottomButLink must be a numeric string, since parseInt throws otherwise. Codes 1 and 2
        // start asynchronous chains and keep the page open, codes 3 to 8 navigate or post a
        // message and then finish, and any other number does nothing.
        switch (Integer.parseInt(activityAdvert.getBottomButLink())) {
            case 1://1-在线加油
                onClickLoginQuickAKeyRefuel();
                break;
            case 2://2-在线充值
                onClickLoginQuickOilCardRecharge();
                break;
            case 3://3-高额有奖
                openActivity(HighLotteryActivity.class);
                finish();
                break;
            case 4:
                RxBus.getInstance().post(new RxBusMessage(9));
                finish();
                break;
            case 5:
                RxBus.getInstance().post(new RxBusMessage(19));
                finish();
                break;
            case 6://6-商品详情
                ProductDetailActivity.jump2Me(AdvertiseWebActivity.this, activityAdvert.getForeignKeyId());
                finish();
                break;
            case 7:
                RxBus.getInstance().post(new RxBusMessage(20));
                finish();
                break;
            case 8:
                RxBus.getInstance().post(new RxBusMessage(21));
                finish();
                break;
                default:
        }
    }

    /**
     * 在线充值：先获取站点信息
     */
    public void onClickLoginQuickOilCardRecharge() {
        // The two flags travel to the presenter and come back in getStationInforSuccess, where
        // they pick the recharge branch.
        appPresenter.getStationInfor(false, true, stationId, this);
    }

    /**
     * 一键加油：先获取站点信息
     */
    public void onClickLoginQuickAKeyRefuel() {
        appPresenter.getStationInfor(true, false, stationId, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key walks back through web history first and falls through to the
        // default only when there is no history.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 原生与javascript交互的接口
    @JavascriptInterface
    public void closePage() {
        finish();
    }

    @Override
    public void getStationInforSuccess(boolean isOneClickPay,
                                       boolean isWalkRecharge,
                                       SwitchStationBean.ListBean bean) {
        this.mCurrectStation = bean;
        // Marks that a response arrived, so later messages say the lookup failed rather than that
        // it is still loading.
        getStationInforSuccess = true;
        // Recharge is tested before refuel; each caller sets exactly one of the two flags.
        if (isWalkRecharge) {
            oilCardRecharge();
        } else if (isOneClickPay) {
            aKeyRefuel();
        }
    }

    /**
     * 油卡充值
     * hasWalkRecharge  站点线上充值开关(1:开启)
     */
    public void oilCardRecharge() {
        UmTrackUtils.umTrackHaveParameter(this, "index_recharge", "油卡充值");
        // Recharge needs hasWalkRecharge equal to 1. The presenter then counts strategies for the
        // selected station and replies through rechargeStrategyCountSuccess or
        // rechargeStrategyCountFailed.
        if (mCurrectStation != null) {
            if (mCurrectStation.getHasWalkRecharge() == 1) {
                appPresenter.getRechargeStrategyCount(this, mConfig.getSelectStationId());
            } else {
                ToastUitl.showShort("油站暂未开通线上充值，请到收银台充值");
            }
        } else {
            if (getStationInforSuccess) {
                ToastUitl.showShort("获取站点信息失败");
            } else {
                ToastUitl.showShort("站点信息获取中，请稍后...");
            }
        }
    }

    /**
     * 一键加油：站点已开通时开始定位
     */
    public void aKeyRefuel() {
        if (mCurrectStation != null) {
            if (mCurrectStation.getHasWalkPay() == 1) {
                ToastUitl.showLong("定位中，请稍后...");
                // Set before loadLocation so that locationSuccess knows to run the 500 m check.
                isOneClickPay = true;
                appPresenter.loadLocation(this);
            } else {
                ToastUitl.showLong("油站暂未开通此功能，请使用会员码买单");
            }
        } else {
            if (getStationInforSuccess) {
                ToastUitl.showShort("获取站点信息失败");
            } else {
                ToastUitl.showShort("站点信息获取中，请稍后...");
            }
        }
    }

    @Override
    public void rechargeStrategyCountSuccess(Integer count) {
        // At least one strategy must exist; a count of 0 shows a toast and stops the chain.
        if (count > 0) {
            if (mCurrectStation != null) {
                ToastUitl.showLong("定位中，请稍后...");
                isWalkRecharge = true;
                appPresenter.loadLocation(this);
            } else {
                if (getStationInforSuccess) {
                    ToastUitl.showShort("获取站点信息失败");
                } else {
                    ToastUitl.showShort("站点信息获取中，请稍后...");
                }
            }
        } else {
            ToastUitl.showShort("油站暂未配置在线充值策略，请稍后再试");
        }
    }

    @Override
    public void rechargeStrategyCountFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void getStationInforFailed(String msg) {
        ToastUitl.showShort(msg);
        // A failed lookup also counts as returned, so a later tap with no station shows the
        // failure message.
        getStationInforSuccess = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 一键加油500M范围限制
     */
    private boolean is500Range() {
        // Uses mCurrectStation without a null check. locationSuccess reaches this only after
        // aKeyRefuel found the station non-null.
        LatLng UserLatLng = new LatLng(mLatitude, mLongitude);
        LatLng stationLatLng = new LatLng(mCurrectStation.getLat(), mCurrectStation.getLng());
        //加油的范围
        float range = 500;
        // The result is a straight-line distance in metres: 320 passes, while 650 fails.
        float disRange = AMapUtils.calculateLineDistance(stationLatLng, UserLatLng);
        return disRange <= range;
    }

    /**
     * 在线充值20KM范围限制
     */
    private boolean is20KilometersRange() {
        LatLng UserLatLng = new LatLng(mLatitude, mLongitude);
        LatLng stationLatLng = new LatLng(mCurrectStation.getLat(), mCurrectStation.getLng());
        //在线充值的范围
        float range = 20000;
        // The same calculation with a 20,000 m limit, so 18,500 m passes and 25,000 m is refused.
        float disRange = AMapUtils.calculateLineDistance(stationLatLng, UserLatLng);
        return disRange <= range;
    }

    //定位成功后的回调
    @Override
    public void locationSuccess(String location, double lat, double lng) {
        mLatitude = lat;
        mLongitude = lng;
        // A latitude or longitude of exactly 0 counts as no fix. Nothing happens and both flags
        // stay as they were.
        if (lat != 0 && lng != 0) {
            ToastUitl.cancel();
            if (isOneClickPay) {
                if (is500Range()) {
                    UmTrackUtils.umTrackHaveParameter(this, "index_aKey_refuel", "一键买单");
                    // The flag is cleared only after a successful check; when the user is out of
                    // range it stays set, so a later location callback checks again.
                    isOneClickPay = false;
                    // Version 1 opens the simple pay screen; any other version, or a null station,
                    // opens the oil gun choice screen.
                    if (mCurrectStation != null && mCurrectStation.getVersion() == 1) {
                        openActivity(SimpleOneClickPayActivity.class);
                    } else {
                        openActivity(ChoiceOilGunActivity.class);
                    }
                    finish();
                } else {
                    // The toast is posted 200 ms later, after the ToastUitl.cancel call earlier in
                    // this method.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUitl.showShort("您距离油站太远啦，请抵达油站后再试！");
                        }
                    }, 200);
                }
            } else if (isWalkRecharge) {
                if (is20KilometersRange()) {
                    UmTrackUtils.umTrackHaveParameter(this, "index_aKey_recharge", "在线充值");
                    isWalkRecharge = false;
                    OilCardRechargeActivity.jump2Me(this, VALUE_INT_REFRESH_REQUEST);
                    finish();
                } else {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUitl.showShort("您离油站已大于20KM，不能使用在线充值");
                        }
                    }, 200);
                }
            }
        }
    }

    @Override
    public void locationFailed(String msg) {
        // Only shows the message; the flags stay set, so a later location success still continues
        // the chain.
        ToastUitl.showShort(msg);
    }
}
