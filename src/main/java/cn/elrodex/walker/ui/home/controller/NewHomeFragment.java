/*
 * Home tab of the app, built on a presenter: the fragment fires a batch of requests through
 * mAppPresenter and fills one home panel from each IHomePageView callback it receives. Panels
 * include the banner, balance, score, station article, mall products, hot-point feed, theme and
 * coupons. The banner list is shared state that several callbacks edit in place, adding or
 * removing local entries of forward type "4" and "5" at index 0 or 1, and the replies can arrive
 * in any order. The refuel and recharge flows run in a chain: a station lookup, then a location
 * fix, then a distance check, and only then the next screen opens. The fragment also manages an
 * ADSuyi native ad slot, app bar collapse and theme styling, and an RxBus subscription that
 * onDestroy disposes.
 */
package cn.elrodex.walker.ui.home.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.admobiletop.adsuyi.ad.ADSuyiNativeAd;
import cn.admobiletop.adsuyi.ad.ADSuyiSplashAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiAdNativeStyle;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiAdSize;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.admobiletop.adsuyi.util.ADSuyiDisplayUtil;
import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPFragment;
import cn.elrodex.walker.general.Constant;
import cn.elrodex.walker.model.ActivityAdvert;
import cn.elrodex.walker.model.BannerBean;
import cn.elrodex.walker.model.CurrentStationResult;
import cn.elrodex.walker.model.FirstChargeActivity;
import cn.elrodex.walker.model.HotActivitiesBean;
import cn.elrodex.walker.model.HotPointBean;
import cn.elrodex.walker.model.MallProductBean;
import cn.elrodex.walker.model.MessageCountBean;
import cn.elrodex.walker.model.NoOilCouponDetailsBean;
import cn.elrodex.walker.model.OilCouponDetailsBean;
import cn.elrodex.walker.model.ThemeBean;
import cn.elrodex.walker.model.UserDetailBean;
import cn.elrodex.walker.model.WashCarCouponDetailsBean;
import cn.elrodex.walker.ui.activity.controller.CouponDetailsDialogHelper;
import cn.elrodex.walker.ui.activity.controller.SetWordsActivity;
import cn.elrodex.walker.ui.forum.controller.ForumDetailsActivity;
import cn.elrodex.walker.ui.forum.controller.ForumPersonalCenterActivity;
import cn.elrodex.walker.ui.gas.controller.ChoiceOilGunActivity;
import cn.elrodex.walker.ui.gas.controller.SimpleOneClickPayActivity;
import cn.elrodex.walker.ui.home.adapter.HomeCarClubAdapter;
import cn.elrodex.walker.ui.home.adapter.NativeAdAdapter;
import cn.elrodex.walker.ui.home.model.AuthenticateInfo;
import cn.elrodex.walker.ui.home.model.BirthdayWealBean;
import cn.elrodex.walker.ui.home.model.CarCertResult;
import cn.elrodex.walker.ui.home.model.JumpUrlBean;
import cn.elrodex.walker.ui.home.model.OilPriceBean;
import cn.elrodex.walker.ui.home.model.StationAuth;
import cn.elrodex.walker.ui.home.model.StationSeek;
import cn.elrodex.walker.ui.home.model.SwitchStationBean;
import cn.elrodex.walker.ui.home.model.UserAttendBean;
import cn.elrodex.walker.ui.home.persenter.HomePagePresenter;
import cn.elrodex.walker.ui.home.view.IHomePageView;
import cn.elrodex.walker.ui.main.MainActivity;
import cn.elrodex.walker.ui.main.controller.NoticeMessageActivity;
import cn.elrodex.walker.ui.mall.controller.ElectProductDetailsActivity;
import cn.elrodex.walker.ui.mall.controller.ProductDetailActivity;
import cn.elrodex.walker.ui.my.controller.LoginActivity;
import cn.elrodex.walker.ui.pay.controller.PaymentCodeActivity;
import cn.elrodex.walker.utils.ADSuyiDemoConstant;
import cn.elrodex.walker.utils.ClickUtils;
import cn.elrodex.walker.utils.DensityUtils;
import cn.elrodex.walker.utils.FileUtil.StringUtils;
import cn.elrodex.walker.utils.GlideUtil.GlideImgManager;
import cn.elrodex.walker.utils.LocationUtils;
import cn.elrodex.walker.utils.PayUtils;
import cn.elrodex.walker.utils.RxBus;
import cn.elrodex.walker.utils.RxBusMessage;
import cn.elrodex.walker.utils.SPUtil;
import cn.elrodex.walker.utils.TimeUtils;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UMPushUtils;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.utils.VerifyLoginUtils;
import cn.elrodex.walker.utils.VerifyPayPassWordUtils;
import cn.elrodex.walker.utils.ViewUtils;
import cn.elrodex.walker.utils.share.IShareListener;
import cn.elrodex.walker.utils.share.ShareDialog;
import cn.elrodex.walker.utils.share.model.ShareContentBean;
import cn.elrodex.walker.view.HomeLoginTopView;
import cn.elrodex.walker.view.HomeQualityRecommendationView;
import cn.elrodex.walker.view.MyNestedScrollView;
import cn.elrodex.walker.view.MyRecyclerView;
import cn.elrodex.walker.view.MySmartRefreshLayout;
import cn.elrodex.walker.view.PlaceholderView;
import cn.elrodex.walker.view.TitleView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.haibin.calendarview.CalendarUtil;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页
 */
public class NewHomeFragment extends BaseMVPFragment<IHomePageView, HomePagePresenter> implements View.OnClickListener, IHomePageView, OnRefreshLoadMoreListener, HomeCarClubAdapter.HomeHotPointClickListener, AMapLocationListener, MyRecyclerView.OnClampPrescrollOffsetListener {

    /**
     * Top bar. Its right icon switches between the plain and unread message icons, and between
     * their "_2" variants, depending on unread counts, whether there is an advert and whether the
     * app bar is collapsed.
     */
    private TitleView titleView;

    private HomeCarClubAdapter carClubAdapter;

    /**
     * Adapter index of the row whose follow or unfollow request is in flight; followSuccess flips
     * that row. Only one index is held, so a second tap before the first reply arrives overwrites
     * it.
     */
    private int currentFollowPosition;

    /**
     * Shared by the like and collect clicks; zanSuccess and collectSuccess both read it to decide
     * which row to update.
     */
    private int currentCollectPosition;

    /**
     * Holds the last page handed to loadHotPointData. It is reassigned rather than appended, so it
     * never holds more than one page.
     */
    private List<HotPointBean.ListBean> tempDataList = new ArrayList<>();

    private FrameLayout fl_station_article_detail;
    private boolean bannerSuccess = false;

    private MainActivity mMainActivity;

    private TextView tv_home_oil_station_time_pro, tv_home_oil_station_name, tv_home_oil_station_detail, tv_home_oil_station_all_content;

    private LinearLayout ll_station_article;
    private TextView tv_station_article_more, newsTitle;
    private ImageView iv_home_oil_station_big_pic_pro;

    /**
     * Last station article that arrived with a non-null title. The article-detail click reads its
     * id and station id from here.
     */
    private StationSeek stationSeek;

    /**
     * Station id used by most requests in loadData. It starts empty and is filled in initData from
     * the saved selection or the home station. It is updated again after a station switch and on
     * each user-detail reply.
     */
    private String stationId = "";

    /**
     * 0 for the first load and pull-to-refresh, 1 for load-more. loadHotPointData clears the
     * adapter only when it is 0, the advertising config is re-requested only when it is 0, and the
     * ad listener passes it to refreshLayout.finish.
     */
    private int refreshType = 0;

    private MyRecyclerView carClubRv;

    private MySmartRefreshLayout refreshLayout;

    private PlaceholderView mPVPlaceholder;

    /**
     * One-based page of the hot-point feed. hotPointSuccess treats any value above 1 as an
     * appended page.
     */
    private int mPageNum;

    private ShareDialog mShareDialog;

    /**
     * The first usable fix after start-up only records coordinates. Later fixes serve a pending
     * one-click pay or recharge. It is also cleared when permission is refused or a fix fails, so
     * the next fix counts as user-triggered.
     */
    private boolean isFirstLocation = true;
    /**
     * Pending one-click-pay request. aKeyRefuel sets it before starting location and
     * onLocationChanged consumes it. onResume clears it and isWalkRecharge, so a request left over
     * from before the screen was left is dropped.
     */
    private boolean isOneClickPay = false;//一键支付
    private boolean isWalkRecharge = false;//充值

    //区位
    private LocationUtils mLocationUtils;
    /**
     * Coordinates of the last successful fix, also saved into mConfig as strings. is500Range and
     * is20KilometersRange measure from these.
     */
    public double mLatitude;
    public double mLongitude;

    //支付
    private static int VALUE_INT_PAY_CODE_TYPE = 0x1001;
    private static int VALUE_INT_PAY_SCAN_TYPE = 0x1002;

    //选择站点
    private static int VALUE_INT_CHOOSE_STATION_REQUEST = 0x1003;
    private static int VALUE_INT_REFRESH_REQUEST = 0x1004;

    /**
     * Station details from the last getStationInforSuccess. It is null until a lookup succeeds and
     * refreshData resets it to null. aKeyRefuel and oilCardRecharge check it first.
     */
    private SwitchStationBean.ListBean mCurrectStation;

    private HomeLoginTopView mVHomeLoginTop;

    private HomeQualityRecommendationView mVHomeQualityRecommendation;

    private MyNestedScrollView nestedScrollView;

    /**
     * Product-type codes for loadMallProductData; loadData only ever requests type 3.
     */
    public static final int MALL_INTEGRAL = 1;  //积分商城
    public static final int MALL_ONLINE = 2;    //在线订购
    public static final int MALL_REDUMPTION = 3;//兑吧商城

    private LinearLayout layoutMain;
    /**
     * True once a station lookup has finished, whether it succeeded or failed, because
     * getStationInforFailed sets it too. When mCurrectStation is still null, true means the lookup
     * failed and false means it is still pending.
     */
    private boolean getStationInforSuccess;
    private ImageView ivActivityAd;
    private ActivityAdvert mAtivityAdvert;

    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout mCollapsLayout;

    /**
     * Main-thread Handler used to show distance and location-failure toasts 200 ms after a fix
     * arrives.
     */
    private Handler mHandler = new Handler();
    /**
     * When true, a local banner of forward type "4" is kept at index 0, and a tap on position 0
     * opens SetWordsActivity.
     */
    private boolean isHasWordsActivity = false;
    /**
     * Set from the station auth list. It decides whether the forward-type "5" banner goes at index
     * 0 or after the words banner, and which banner taps call getAuthenticateInfo.
     */
    private boolean isHaohuihua = false;
    /**
     * True when the activity ad has a head picture. It picks the "_2" message icons and decides
     * whether reloadContentView shows the ad or fetches a theme.
     */
    private boolean hasAdvert = false;
    /**
     * True when the app bar sits fully expanded (offset 0) or fully collapsed.
     * clampPrescrollOffsetListener reads it.
     */
    private boolean mAppBarIdle = true;
    /**
     * When true, onAdvertisingConfigInfoSuccess skips loading the native ad.
     */
    private boolean onAdClose = false;
    /**
     * Read from SPUtil under "AD_STATUS" in initData. Every advertising-config request checks it
     * first.
     */
    private boolean isHasAd = false;

    /**
     * Banner list shown by mVHomeLoginTop. loadBannerSuccess replaces it with the server list; the
     * words-activity, station-auth and failure callbacks edit it in place. Index 0 and index 1 are
     * checked for the local "4" and "5" entries, so their order matters.
     */
    private List<BannerBean> mBannerList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means the host must be MainActivity, otherwise attaching throws
        // ClassCastException. The stored activity is passed to loadLocation.
        mMainActivity = (MainActivity) context;
    }

    @Override
    public int getFragmentLayoutId() {
        return (R.layout.fragment_main_home);
    }

    /**
     * Left empty. Loading starts from the autoRefresh in initDatas, which reaches onRefresh and
     * loadData.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears both pending flags, so a refuel or recharge started before leaving the screen
        // does not fire on a later location fix.
        isOneClickPay = false;
        isWalkRecharge = false;
    }

    @Override
    protected void onResumeLazyLoad() {
        super.onResumeLazyLoad();
    }

    @Override
    protected void initViews() {
        // The order matters. initView must find the views first, and initListener must register
        // the refresh listener before initDatas calls autoRefresh, or the first onRefresh and
        // loadData would not run.
        initView();
        initListener();
        initDatas();
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(getActivity(),"index_main_home","首页");
    }
    /**
     * Creates LocationUtils with this fragment as the listener, then asks the presenter about
     * location permission. The presenter replies through getLocationPermission or
     * noGetLocationPermission; initData catches any exception thrown here.
     */
    protected void initLocationData() throws Exception {

        mLocationUtils = new LocationUtils(getActivity(), this);
        mAppPresenter.loadLocation(mMainActivity, NewHomeFragment.this);
    }

    private void initView() {
        // Title bar with the message icon on the right; this fragment handles the click under
        // img_title_right.
        titleView = new TitleView(getActivity(), getRootView(), "").showRightButton(this, true, R.mipmap.icon_message);
        titleView.setTitleBg(R.mipmap.main_home_title);

        mVHomeLoginTop = (HomeLoginTopView) getRootView().findViewById(R.id.v_home_login_top);

        mVHomeQualityRecommendation = (HomeQualityRecommendationView) getRootView().findViewById(R.id.v_home_quality_recommendation);

        nestedScrollView = (MyNestedScrollView) getRootView().findViewById(R.id.main_home_sv);
        layoutMain = (LinearLayout) getRootView().findViewById(R.id.ll_main_home);

        carClubRv = (MyRecyclerView) getRootView().findViewById(R.id.home_car_club_rv);
        // Hot-point feed. The adapter reports row clicks back to this fragment through the
        // HomeHotPointClickListener methods further down.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        carClubAdapter = new HomeCarClubAdapter(getActivity());
        carClubRv.setLayoutManager(linearLayoutManager);
        carClubAdapter.setOnHomeHotPointClickListener(NewHomeFragment.this);
        carClubRv.setAdapter(carClubAdapter);

        refreshLayout = (MySmartRefreshLayout) getRootView().findViewById(R.id.mall_home_content_refresh);

        mPVPlaceholder = (PlaceholderView) getRootView().findViewById(R.id.pv_placeholder);
        mPVPlaceholder.setOnClickListener(this);
        getRootView().findViewById(R.id.main_location).setOnClickListener(this);

        coordinatorLayout = (CoordinatorLayout) getRootView().findViewById(R.id.coordinator_layout);

        rlAdContainer = (RelativeLayout) getRootView().findViewById(R.id.rlAdContainer);
        ivClose = (ImageView) getRootView().findViewById(R.id.ivClose);
        // The native ad list gets its own adapter, which the ADSuyi listener fills and prunes.
        MyRecyclerView rvAdvertisingSpace = getRootView().findViewById(R.id.rv_advertising_space);
        rvAdvertisingSpace.setLayoutManager(new LinearLayoutManager(getRootView().getContext()));
        rvAdvertisingSpace.setAdapter(nativeAdAdapter = new NativeAdAdapter());

        // The feed list asks clampPrescrollOffsetListener while scrolling.
        carClubRv.setOnClampPrescrollOffsetListener(this);
        toolbar = getRootView().findViewById(R.id.appbar_layout_toolbar);

        ivActivityAd = (ImageView) getRootView().findViewById(R.id.iv_activity_ad);
        appBarLayout = (AppBarLayout) getRootView().findViewById(R.id.appbar_layout);
        mCollapsLayout = (CollapsingToolbarLayout) getRootView().findViewById(R.id.collapse_layout);

        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // The bar counts as idle at both ends. For example, with a total scroll range
                    // of 300, offset 0 or -300 is idle and -150 is not.
                    mAppBarIdle = verticalOffset == 0 || Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();
                    // Fully collapsed: show the title background and the plain message icon, and
                    // hide the activity image. Any other offset does the reverse and uses the "_2"
                    // icon.
                    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        titleView.setTitleBgVisibility(View.VISIBLE);
                        titleView.setRightIcon(R.mipmap.icon_message);
                        ivActivityAd.setVisibility(View.GONE);
                    } else {
                        titleView.setTitleBgVisibility(View.GONE);
                        titleView.setRightIcon(R.mipmap.icon_message_2);
                        ivActivityAd.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        mVHomeQualityRecommendation.setOnLoginQuickListener(new HomeQualityRecommendationView.OnLoginQuickListener() {
            @Override
            public void onClickLoginQuickRecharge(MallProductBean qualityRecommendationBean, int productType) {

                // Present type 2 opens ProductDetailActivity; any other value opens
                // ElectProductDetailsActivity, in both cases with the activity id.
                if (qualityRecommendationBean.getPresentType() == 2) {
                    ProductDetailActivity.jump2Me(getActivity(), qualityRecommendationBean.getActivityId());
                } else {
                    ElectProductDetailsActivity.jump2Me(getActivity(), qualityRecommendationBean.getActivityId());
                }

            }

        });

        // initStationArticleSeek must run before setViewTheme, which colours newsTitle and
        // tv_station_article_more. A cached theme id of -1 means none is stored, so nothing is
        // applied until getTheme replies.
        initLoginTop();

        initStationArticleSeek();

        if(mConfig.getThemeId()!=-1){
            setViewTheme(mConfig.getThemeId());
        }
    }

    private void initListener() {
        // Load-more stays off until hotPointSuccess receives a non-empty first page.
        refreshType = 0;
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        // Read before loadData can run, because both loadData and the hot-point callbacks check
        // it.
        isHasAd =  SPUtil.getBoolean(mContext,"AD_STATUS");
        try {
            initLocationData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A saved selection wins. Otherwise the home station is copied into the selection, so
        // later calls that read getSelectStationId still get an id.
        if (mConfig.getSelectStationId() != null && !mConfig.getSelectStationId().equals("")) {
            stationId = mConfig.getSelectStationId();
            mVHomeLoginTop.updateStationName(mConfig.getSelectStationName());
        } else {
            stationId = mConfig.getStationId();
            mConfig.setSelectStationId(mConfig.getStationId());
            mConfig.setSelectStationName(mConfig.getStationName());
            mVHomeLoginTop.updateStationName(mConfig.getStationName());
        }

        // Cached balance and score are shown straight away and replaced when getUserDetailSuccess
        // arrives.
        mVHomeLoginTop.updateBalance("" + mConfig.getAmount());
        mVHomeLoginTop.updateScore("" + mConfig.getIntegralNum());

        mVHomeLoginTop.exclusiveBenefits(mConfig.getSelectStationId());

        // Subscribes once here; onDestroy disposes it.
        registerRxBusMessageEvent();
    }

    private void initStationArticleSeek() {
        tv_home_oil_station_all_content = getRootView().findViewById(R.id.tv_home_oil_station_all_content);
        iv_home_oil_station_big_pic_pro = getRootView().findViewById(R.id.iv_home_oil_station_big_pic_pro);
        tv_home_oil_station_detail = getRootView().findViewById(R.id.tv_home_oil_station_detail);
        tv_home_oil_station_name = getRootView().findViewById(R.id.tv_home_oil_station_name);
        tv_home_oil_station_time_pro = getRootView().findViewById(R.id.tv_home_oil_station_time_pro);
        ll_station_article = getRootView().findViewById(R.id.ll_station_article);
        tv_station_article_more = getRootView().findViewById(R.id.tv_station_article_more);
        newsTitle = getRootView().findViewById(R.id.news_title);
        fl_station_article_detail = getRootView().findViewById(R.id.fl_station_article_detail);

        tv_station_article_more.setOnClickListener(this);
        fl_station_article_detail.setOnClickListener(this);
        tv_home_oil_station_all_content.setOnClickListener(this);
    }


    /**
     * Sends every home request at once and the replies return in any order. That is why each
     * banner-related callback checks index 0 and 1 again instead of assuming an order. Some calls
     * pass stationId and others getSelectStationId; both are set from the same source in initData
     * and on a station switch.
     */
    private void loadData() {
        if (mConfig.getEnterpriseId() != null){
            // Push tags are bound only when an enterprise id is known.
            UMPushUtils.bindTags(mContext,mConfig.getEnterpriseId(),mConfig.getStationId());
        }
        mAppPresenter.hasRecommendActivity(getActivity(), mConfig.getEnterpriseId(), mConfig.getSelectStationId());
        mAppPresenter.loadActivityAd(getActivity(), mConfig.getEnterpriseId(), mConfig.getSelectStationId());
        mAppPresenter.hasFirstRechargeActivity(getActivity(), mConfig.getEnterpriseId(), mConfig.getSelectStationId(), mConfig.getTuyouUserId());
        mAppPresenter.loadBanner(getActivity(), mConfig.getEnterpriseId(), mConfig.getSelectStationId());
        mAppPresenter.getHasApplets(getActivity(),stationId);
        mAppPresenter.getUserInfoDetail(mConfig.getEnterpriseId(), stationId, mConfig.getTuyouUserId(), getActivity());
        mAppPresenter.loadOilStationSeek(mConfig.getEnterpriseId(), stationId, getActivity());
        mAppPresenter.getUserAttend(mConfig.getEnterpriseId(), stationId, mConfig.getTuyouUserId(), getActivity());
        mAppPresenter.getOilProductDown(stationId, mConfig.getTuyouUserId(), getActivity());

        mAppPresenter.loadMallProductData(mConfig.getEnterpriseId(), mConfig.getSelectStationId(), getActivity(), MALL_REDUMPTION);
        mAppPresenter.loadMessageCount(mConfig.getUserId(), getActivity());
        mAppPresenter.hasWordActivity(mContext, mConfig.getEnterpriseId(), stationId, mConfig.getGradeConfigId()+"", mConfig.getTuyouUserId());
        mAppPresenter.getStationAuthList(getActivity(), mConfig.getSelectStationId());
        mAppPresenter.hasBirthdayWeal(getActivity(), mConfig.getEnterpriseId(), mConfig.getTuyouUserId());
        mAppPresenter.getCarCertResult(getActivity(), mConfig.getSelectStationId(), mConfig.getTuyouUserId(), mConfig.getEnterpriseId());
        // The advertising config is requested only when the "AD_STATUS" preference is on; its
        // reply may go on to load the native ad.
        if (isHasAd){
            mAppPresenter.getAdvertisingConfigInfo(mContext, mConfig.getEnterpriseId());
        }

    }

    @Override
    public void getLocationPermission() {
        // The first fix only records coordinates, because isFirstLocation is still true.
        mLocationUtils.startLocation();
    }

    @Override
    public void noGetLocationPermission(String reason) {
        // Clearing the flag makes the next fix, started by a refuel or recharge tap, run its
        // pending action.
        isFirstLocation = false;
        ToastUitl.showShort(reason);
    }


    /**
     * Forgets the cached station and marks the lookup as not done, so refuel and recharge taps
     * report "loading" until a new getStationInfor reply arrives. The feed restarts at page 1 and
     * all panels reload.
     */
    private void refreshData() {
        mCurrectStation = null;
        getStationInforSuccess = false;
        isDataInitiated = false;
        mPageNum = 1;
        loadData();
    }


    public void initLoginTop() {
        mVHomeLoginTop.setOnLoginBannerListener(new HomeLoginTopView.OnLoginBannerListener() {
            @Override
            public void onClickLoginBanner(List<BannerBean> mBannerList, int position) {
                // Checks run in this order. Forward type "5" wins at any position. Next, position
                // 0 opens the words screen when that flag is set. Next, auth info is requested for
                // position 0 without the words flag, or position 1 with both flags. Every other
                // banner is treated as a server banner.
                if ("5".equals(mBannerList.get(position).forwardType)) {
                    mAppPresenter.getJumpUrls(getActivity(), mConfig.getUserId(), "ticket");
                } else if (isHasWordsActivity && position == 0) {
                    startActivity(new Intent(mContext, SetWordsActivity.class));
                } else if ((isHaohuihua && position == 0) || (isHasWordsActivity && isHaohuihua && position == 1)) {
                    mAppPresenter.getAuthenticateInfo(getActivity(), mConfig.getPhoneNum());
                } else {
                    // Server banner: record the click with its link, record an extra event for the
                    // two insurance links or a generic one, then open the banner.
                    BannerBean bannerBean = mBannerList.get(position);
                    //友盟統計
                    HashMap<String, String> map = new HashMap<>();
                    map.put("banner_click_add", bannerBean.linkAddr);
                    UmTrackUtils.umTrackHaveParameterMap(mContext, "index_bannerclick", map, "banner点击");
                    if (TextUtils.equals(bannerBean.linkAddr, Constant.getBannerAccident())) {
                        UmTrackUtils.umTrackHaveParameter(mContext, "index_accidentInsurance", "意外险");
                    } else if (TextUtils.equals(bannerBean.linkAddr, Constant.getBannerOutdoor())) {
                        UmTrackUtils.umTrackHaveParameter(mContext, "index_outinsure", "户外险");
                    } else {
                        UmTrackUtils.umTrackHaveParameter(mContext, "index_adl", "广告轮播");
                    }
                    goWebOrPost(bannerBean);
                    //添加到配置表
                    mConfig.setSplashAd(bannerBean.fileUrl);
                }
            }

        });

        mVHomeLoginTop.setOnLoginQuickListener(new HomeLoginTopView.OnLoginQuickListener() {
            @Override
            public void onClickLoginQuickMemberCode() {
                // Uses VALUE_INT_REFRESH_REQUEST, which onActivityResult does not act on, so
                // returning from the member code changes nothing here.
                startActivityForResult(PaymentCodeActivity.getInstance(getActivity()), VALUE_INT_REFRESH_REQUEST);
            }

            @Override
            public void onClickLoginQuickCheckStation() {
                Intent intent = new Intent(mContext, ChooseStationActivity.class);
                // The result returns to onActivityResult with the chosen station under the
                // "station" extra.
                startActivityForResult(intent, VALUE_INT_CHOOSE_STATION_REQUEST);
            }

            @Override
            public void onClickLoginQuickOilCardRecharge() {

                // Ignores a fast double tap. The flags passed here come back in
                // getStationInforSuccess, which then calls oilCardRecharge.
                if (ClickUtils.isFastDoubleClick()) return;
                //钱包充值
                mAppPresenter.getStationInfor(false, true, stationId, getActivity());

            }

            @Override
            public void onClickLoginQuickAKeyRefuel() {

                // Same route as recharge, but with the one-click-pay flag set, so
                // getStationInforSuccess calls aKeyRefuel.
                if (ClickUtils.isFastDoubleClick()) return;
                //一键加油
                mAppPresenter.getStationInfor(true, false, stationId, getActivity());

            }

            @Override
            public void onClickLoginCalculator() {
                startActivity(new Intent(mContext, RefuelingCalculatorAct.class));
            }

        });
    }

    /**
     * Needs the station from a finished lookup. If the station allows online recharge (flag 1),
     * the next step is a strategy count check; otherwise a toast is shown. With no station, the
     * message depends on whether the lookup already finished.
     */
    public void oilCardRecharge() {
        if (mCurrectStation != null) {
            if (mCurrectStation.getHasWalkRecharge() == 1) {
                mAppPresenter.getRechargeStrategyCount(mContext, mConfig.getSelectStationId());
            } else {
                ToastUitl.showShort("油站暂未开通线上充值，请到收银台充值");
            }
        } else if (getStationInforSuccess) {
            ToastUitl.showShort("获取站点信息失败");
        } else {
            ToastUitl.showShort("站点信息获取中，请稍后...");
        }
    }

    public void aKeyRefuel() {
        // A station with walk-pay flag 1 arms isOneClickPay and starts location, and
        // onLocationChanged finishes the flow. Any other value only shows a toast.
        if (mCurrectStation != null) {
            if (mCurrectStation.getHasWalkPay() == 1) {
                ToastUitl.showLong("定位中，请稍后...");
                isOneClickPay = true;
                mLocationUtils.startLocation();
            } else {
                ToastUitl.showLong("油站暂未开通此功能，请使用会员码买单");
            }
        } else if (getStationInforSuccess) {
            ToastUitl.showShort("获取站点信息失败");
        } else {
            ToastUitl.showShort("站点信息获取中，请稍后...");
        }
    }

    @Override
    public void rechargeStrategyCountSuccess(Integer count) {
        // Only a positive strategy count moves on: it arms isWalkRecharge and starts location, and
        // onLocationChanged then checks the 20 km limit. A count of 0 shows the "no strategy"
        // toast.
        if (count > 0) {
            if (mCurrectStation != null) {
                ToastUitl.showLong("定位中，请稍后...");
                isWalkRecharge = true;
                mLocationUtils.startLocation();
            } else if (getStationInforSuccess) {
                ToastUitl.showShort("获取站点信息失败");
            } else {
                ToastUitl.showShort("站点信息获取中，请稍后...");
            }
        } else {
            ToastUitl.showShort("油站暂未配置在线充值策略，请稍后再试");
        }
    }

    @Override
    public void rechargeStrategyCountFailed(String reason) {
        ToastUitl.showShort(reason);
    }

    @Override
    public void onClick(View v) {
        // Clicks from the placeholder, title icon, city picker, and the article "more" and detail
        // views.
        switch (v.getId()) {
            case R.id.pv_placeholder:
                mPageNum = 1;
                break;
            case R.id.img_title_right:
                startActivity(new Intent(getActivity(), NoticeMessageActivity.class));
                break;
            case R.id.main_location:
                // The city picker opens with request code 888; onActivityResult acts only on the
                // station request code.
                startActivityForResult(new Intent(getActivity(), SelectedCityActivity.class), 888);
                break;
            case R.id.tv_station_article_more:
                Intent intent = new Intent(mContext, StationArticleListActivity.class);
                startActivity(intent);
                break;
            case R.id.fl_station_article_detail:
                Intent intent2 = new Intent(mContext, StationArticleDetailActivity.class);
                // Uses the article cached by stationSeekSuccess.
                intent2.putExtra("id", stationSeek.getId());
                intent2.putExtra("stationId", stationSeek.getStationId());
                startActivity(intent2);
                break;
        }
    }

    private void verifyPay(final int nType) {
        // A stored flag of "1" pays at once. Otherwise the user verifies the pay password first,
        // and success saves "1" so the next call skips verification.
        String strPayPwd = mConfig.getExitPayPwd();
        if ("1".equals(strPayPwd)) {
            if (nType == VALUE_INT_PAY_SCAN_TYPE) {
                PayUtils.payScan(getContext(), mConfig.getUserId(), mConfig.getRegisterOgrNo(), 4353);
            } else if (nType == VALUE_INT_PAY_CODE_TYPE) {
                PayUtils.payCode(getContext(), mConfig.getUserId(), mConfig.getRegisterOgrNo(), 4609);
            }
        } else {
            VerifyPayPassWordUtils verifyPayPassWordUtils = new VerifyPayPassWordUtils();
            verifyPayPassWordUtils.startVerify(getActivity(), mConfig, new VerifyPayPassWordUtils.OnVerifyResultListener() {
                @Override
                public void verifySuccess() {
                    mConfig.setExitPayPwd("1");
                    if (nType == VALUE_INT_PAY_SCAN_TYPE) {
                        PayUtils.payScan(getContext(), mConfig.getUserId(), mConfig.getRegisterOgrNo(), 4353);
                    } else if (nType == VALUE_INT_PAY_CODE_TYPE) {
                        PayUtils.payCode(getContext(), mConfig.getUserId(), mConfig.getRegisterOgrNo(), 4609);
                    }
                }

                @Override
                public void verifyCancel() {
                    Toast.makeText(mContext, "取消设置支付密码", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择站点
        if (requestCode == VALUE_INT_CHOOSE_STATION_REQUEST && resultCode == Activity.RESULT_OK) {
            SwitchStationBean.ListBean station = (SwitchStationBean.ListBean) data.getSerializableExtra("station");
            if (!TextUtils.equals(mConfig.getSelectStationId(), station.getStationId())) {
                mConfig.setSelectStationId(station.getStationId());
                mConfig.setSelectStationName(station.getStationName());
                mVHomeLoginTop.updateStationName(mConfig.getSelectStationName());
                stationId = mConfig.getSelectStationId();
                // Broadcasts message type 7 so other subscribers see the station change, then
                // reloads every panel for the new station.
                RxBus.getInstance().post(new RxBusMessage(7));
                refreshData();
                mVHomeLoginTop.exclusiveBenefits(station.getStationId());
            }
        }
    }


    @Override
    protected HomePagePresenter createPresenter() {
        return new HomePagePresenter();
    }

    @Override
    public void loadBannerSuccess(List<BannerBean> bannerBeanList) {
        // Replaces the shared list with the server's list. showBanner then adds the local entries
        // that the current flags call for.
        mBannerList = bannerBeanList;
        bannerSuccess = true;
        showBanner();
    }

    private void showBanner() {
        // With the words flag set, the "4" entry goes at index 0 and the "5" entry at index 1,
        // even when isHaohuihua is false. For example, [A,B] becomes [W,A,B] and then [W,K,A,B].
        if (isHasWordsActivity) {
            BannerBean bannerBean = new BannerBean();
            bannerBean.fileUrl = "https://static.cdn.example/app/wKgoKl7wUpOAW8qqAASl_p3RZWg444.png";
            bannerBean.forwardType = "4";

            BannerBean b = null;

            if (mBannerList != null && mBannerList.size() > 0) {
                b = mBannerList.get(0);
            }
            if (b != null && !b.forwardType.equals(bannerBean.forwardType)) {
                mBannerList.add(0, bannerBean);
            } else if (b == null || mBannerList == null) {
                mBannerList = new ArrayList<>();
                mBannerList.add(bannerBean);
            }

            BannerBean bannerBeanKnight = new BannerBean();
            bannerBeanKnight.fileUrl = "https://static.cdn.example/app/knight-card-ticket-0001b4b0a83.png";
            bannerBeanKnight.forwardType = "5";

            BannerBean bKnight = null;

            if (mBannerList != null && mBannerList.size() > 1) {
                bKnight = mBannerList.get(1);
            }

            // The list holds at least the "4" entry here, so the only real test is whether index 1
            // is already type "5".
            if (mBannerList.size() > 0 && (bKnight == null || !bKnight.forwardType.equals(bannerBeanKnight.forwardType))) {
                mBannerList.add(1, bannerBeanKnight);
            }
        } else if (isHaohuihua && !isHasWordsActivity) {
            BannerBean bannerBeanKnight = new BannerBean();
            bannerBeanKnight.fileUrl = "https://static.cdn.example/app/knight-card-ticket-0001b4b0a83.png";
            bannerBeanKnight.forwardType = "5";

            BannerBean b = null;

            if (mBannerList != null && mBannerList.size() > 0) {
                b = mBannerList.get(0);
            }

            if (b != null && !b.forwardType.equals(bannerBeanKnight.forwardType)) {
                mBannerList.add(0, bannerBeanKnight);
            } else if (b == null || mBannerList == null) {
                mBannerList = new ArrayList<>();
                mBannerList.add(bannerBeanKnight);
            }

        }
        mVHomeLoginTop.showBanner(mBannerList);
    }

    @Override
    public void loadBannerFailed(String reason) {
        // Clears the server banners. If either local flag is set, showBanner rebuilds a list
        // holding only local entries; otherwise the view shows its no-banner state.
        bannerSuccess = false;
        mBannerList.clear();

        if (!isHaohuihua && !isHasWordsActivity) {
            mVHomeLoginTop.noBanner();
        } else {
            showBanner();
        }
    }

    @Override
    public void getUserDetailSuccess(UserDetailBean bean) {
        // The pull-to-refresh indicator stops on the user-detail reply, whether it succeeds or
        // fails, before any null check.
        refreshLayout.finishRefresh();
        if (bean == null) {
            return;
        }
        //updatePassWordState
        mConfig.setPassword(bean.isSetPassword());
        mConfig.setCheckPassword(bean.isCheckPassword());
        mConfig.setRealName(bean.getUserName());
        mConfig.setPhoneNum(bean.getPhoneNumber());
        mConfig.setIntegralNum(bean.getIntegralNum());
        mConfig.setAmount(bean.getAmount());
        mConfig.setGradeConfigId(bean.getGradeConfigId());
        mConfig.setCreateTime(bean.getCreatedTime());
        mConfig.setCarNo(bean.getCarNo());
        if (mConfig.getSelectStationId() != null && !mConfig.getSelectStationId().equals("")) {
            mVHomeLoginTop.updateStationName(mConfig.getSelectStationName());
        } else {
            mVHomeLoginTop.updateStationName(mConfig.getStationName());
        }
        if (TextUtils.isEmpty(bean.getAmount())) {
            // "" + 0.00 produces "0.0", so an empty amount shows "0.0".
            mVHomeLoginTop.updateBalance("" + 0.00);
        } else {
            mVHomeLoginTop.updateBalance("" + bean.getAmount());
        }

        if (TextUtils.isEmpty(bean.getIntegralNum())) {
            mVHomeLoginTop.updateScore("" + 0);
        } else {
            mVHomeLoginTop.updateScore("" + bean.getIntegralNum());
        }
        // Keeps the same rule as initData: the saved selection first, otherwise the home station.
        if (mConfig.getSelectStationId() != null && !mConfig.getSelectStationId().equals("")) {
            stationId = mConfig.getSelectStationId();
        } else {
            stationId = mConfig.getStationId();
        }

        if (mConfig.getEnterpriseId() != null){
            // Concatenates grade id and enterprise id into one tag. For example, 3 and "12" give
            // "312".
            UMPushUtils.bindTags(mContext,mConfig.getGradeConfigId()+mConfig.getEnterpriseId());
        }
    }

    @Override
    public void getUserDetailFailed(String reason) {
        refreshLayout.finishRefresh();
    }

    @Override
    public void hasWordsActivitySuccess() {

        // Inserts the "4" entry at index 0 unless it is already there. The "5" entry is left to
        // showBanner or the station-auth callbacks.
        isHasWordsActivity = true;

        BannerBean bannerBean = new BannerBean();
        bannerBean.fileUrl = "https://static.cdn.example/app/wKgoKl7wUpOAW8qqAASl_p3RZWg444.png";
        bannerBean.forwardType = "4";

        BannerBean b = null;

        if (mBannerList != null && mBannerList.size() > 0) {
            b = mBannerList.get(0);
        }

        if (b == null || !b.forwardType.equals(bannerBean.forwardType)) {
            mBannerList.add(0, bannerBean);
        }
        mVHomeLoginTop.showBanner(mBannerList);
    }

    @Override
    public void hasWordsActivityFailed(String reason) {
        // With an empty list and no isHaohuihua flag, the view shows no banner. Otherwise a "4"
        // entry at index 0 is removed and the rest is shown.
        isHasWordsActivity = false;

        if ((mBannerList == null || mBannerList.size() == 0) && !isHaohuihua) {
            mVHomeLoginTop.noBanner();
        } else {
            BannerBean b = null;

            if (mBannerList != null && mBannerList.size() > 0) {
                b = mBannerList.get(0);
            }

            if (b != null && b.forwardType.equals("4")) {
                mBannerList.remove(b);
            }

            mVHomeLoginTop.showBanner(mBannerList);
        }
    }

    @Override
    public void getUserAttendSuccess(List<UserAttendBean> bean) {
        // Passes the attendance list to the top view unchanged.
        mVHomeLoginTop.updateAttend(bean);
    }

    @Override
    public void getUserAttendFailed(String reason) {

    }

    @Override
    public void getOilProductDownSuccess(List<OilPriceBean> bean) {
        // Passes the price-drop list to the top view unchanged.
        mVHomeLoginTop.showOilPriceDown(bean);
    }

    @Override
    public void getOilProductDownFailed(String reason) {

    }

    @Override
    public void getStationInforSuccess(boolean isOneClickPay, boolean isWalkRecharge, SwitchStationBean.ListBean bean) {

        // The boolean arguments are the flags the tap passed to getStationInfor. The fields are
        // cleared first, and the call that follows may set them again once location starts. When
        // both arguments are true, recharge wins.
        mCurrectStation = bean;
        mConfig.setStationIsOpenEtc(bean.isOpenEtcPay());
        getStationInforSuccess = true;

        if (isWalkRecharge) {
            this.isWalkRecharge = false;
            oilCardRecharge();
        } else if (isOneClickPay) {
            this.isOneClickPay = false;
            aKeyRefuel();
        }
        //CNCB支付是否开通
        mConfig.hasOpenCNCBPay(bean.isOpenCNCBPay());
    }

    @Override
    public void getStationInforFailed(String reason) {
        ToastUitl.showShort(reason);
        // Marks the lookup finished, so later taps report failure rather than "loading", and drops
        // any pending action.
        getStationInforSuccess = true;
        isWalkRecharge = false;
        isOneClickPay = false;
    }

    private void goWebOrPost(BannerBean item) {
        // Chooses the target by forward type. "0" opens linkAddr as it is. "2" treats linkAddr as
        // a forum article id and skips an empty one. "3" requires login. Any other type opens
        // linkAddr with "?token=" and the user token appended.
        if (item == null || item.forwardType == null) {
            return;
        }
        if ("0".equals(item.forwardType)) {
            String strUrl = item.linkAddr;
            Intent intent = new Intent(mContext, PayWebActivity.class);
            intent.putExtra("loadUrl", strUrl);
            startActivity(intent);
        } else if ("2".equals(item.forwardType)) {
             String strArticleId = item.linkAddr;
             if (TextUtils.isEmpty(strArticleId)){
                 return;
             }
            ForumDetailsActivity.startAction(mContext, strArticleId);
        } else if ("3".equals(item.forwardType)) {
            // A logged-out user goes through login first, and only a successful login opens the
            // page with the token appended.
            if (!mConfig.isLogged()){
                VerifyLoginUtils verifyLoginUtils2 = new VerifyLoginUtils();
                verifyLoginUtils2.startLogin(getActivity(), new VerifyLoginUtils.OnLoginResultListener() {
                    @Override
                    public void loginSuccess() {
                        String strUrl = item.linkAddr;
                        Intent intent = new Intent(mContext, PayWebActivity.class);
                        intent.putExtra("loadUrl", strUrl + "?token=" + mConfig.getUserToken());
                        startActivity(intent);
                    }
                    @Override
                    public void loginCancel() {
                        Toast.makeText(getContext(), "取消登录", Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                String strUrl = item.linkAddr;
                Intent intent = new Intent(mContext, PayWebActivity.class);
                intent.putExtra("loadUrl", strUrl + "?token=" + mConfig.getUserToken());
                startActivity(intent);
            }
        } else {
            String strUrl = item.linkAddr;
            Intent intent = new Intent(mContext, PayWebActivity.class);
            intent.putExtra("loadUrl", strUrl + "?token=" + mConfig.getUserToken());
            startActivity(intent);
        }
    }

    @Override
    public void hotPointSuccess(HotPointBean bean) {
        // Stops both indicators before any branch, so the spinner never hangs. A null bean or null
        // list shows the "no data" placeholder.
        List<HotPointBean.ListBean> list = bean != null ? bean.getList() : null;

        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        if (bean == null || list == null) {
            // Each call requests the advertising config at most once, from this early return or
            // from the end of the method, and only for first loads or refreshes.
            if (isHasAd && refreshType == 0) {
                mAppPresenter.getAdvertisingConfigInfo(mContext, mConfig.getEnterpriseId());
            }
            mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无热点资讯");
            return;
        }

        // Appended page: items are added, and an empty page turns load-more off.
        if (mPageNum > 1) {
            if (list.size() > 0) {
                loadHotPointData(list);
                mPVPlaceholder.hidePlaceholderView();
            } else {
                refreshLayout.setEnableLoadMore(false);
            }

        } else {
            // First page: a non-empty list turns load-more on; an empty one shows the placeholder.
            if (list.size() > 0) {
                refreshLayout.setEnableLoadMore(true);
                loadHotPointData(list);
                mPVPlaceholder.hidePlaceholderView();
            } else {
                mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无热点资讯");
            }
        }
        if (isHasAd && refreshType == 0) {
            mAppPresenter.getAdvertisingConfigInfo(mContext, mConfig.getEnterpriseId());
        }
    }

    @Override
    public void hotPointFailed(String reason) {
        // Stops both indicators and shows the network placeholder. The ad config is still
        // requested on first loads or refreshes, as in the success path.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_network, "网络异常");
        if (isHasAd && refreshType == 0) {
            mAppPresenter.getAdvertisingConfigInfo(mContext, mConfig.getEnterpriseId());
        }
    }

    private void loadHotPointData(List<HotPointBean.ListBean> list) {
        // A refresh (type 0) replaces the rows; load-more (type 1) appends to them.
        if (refreshType == 0) {
            carClubAdapter.clearData();
        }

        tempDataList = list;
        carClubAdapter.addData(list);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Switches to append mode and moves to the next page.
        refreshType = 1;
        mPageNum += 1;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to page 1 in replace mode and sends all requests again.
        refreshType = 0;
        mPageNum = 1;
        isDataInitiated = false;
        loadData();
    }

    @Override
    public void followSuccess() {
        // Flips the follow state of the row saved in currentFollowPosition and redraws the list.
        carClubAdapter.changeFollowStatus(currentFollowPosition);
        carClubAdapter.notifyDataSetChanged();
    }

    @Override
    public void followFailed(String reason) {
        ToastUitl.showShort(reason);
    }

    @Override
    public void zanSuccess(String status) {
        // The returned status is not read; the saved row's like state is flipped.
        carClubAdapter.changeZanStatus(currentCollectPosition);
        carClubAdapter.notifyDataSetChanged();
    }

    @Override
    public void zanFailed(String reason) {
        ToastUitl.showShort(reason);
    }


    @Override
    public void collectSuccess() {
        // Flips the collect state of the row saved in currentCollectPosition and redraws the list.
        carClubAdapter.changeCollectStatus(currentCollectPosition);
        carClubAdapter.notifyDataSetChanged();
    }

    @Override
    public void collectFailed(String reason) {
        ToastUitl.showShort(reason);
    }

    @Override
    public void messageCountSuccess(MessageCountBean bean) {
        // All three counts at 0 means everything is read. For example, push 0, notic 2, activity 0
        // is unread, and with an advert it shows icon_message_has_2.
        if (bean.getPush() == 0 && bean.getNotic() == 0 && bean.getActivity() == 0) {//全部已读
            if (hasAdvert) {
                titleView.setRightIcon(R.mipmap.icon_message_2);
            } else {
                titleView.setRightIcon(R.mipmap.icon_message);
            }
        } else {
            if (hasAdvert) {
                titleView.setRightIcon(R.mipmap.icon_message_has_2);
            } else {
                titleView.setRightIcon(R.mipmap.icon_message_has);
            }
        }
    }

    @Override
    public void messageCountFailed(String reason) {
        // On failure the icon falls back to the plain message icon.
        titleView.setRightIcon(R.mipmap.icon_message);
    }

    @Override
    public void onGetIntegralActivitiesSuccess(List<HotActivitiesBean> data) {

    }

    @Override
    public void onGetIntegralActivitiesFailed(String reason) {

    }

    @Override
    public void loadMallProductSuccess(List<MallProductBean> result, int productType) {
        // Shows the recommendation block only with at least one product; an empty list, a null
        // list or a failure hides it.
        if (result != null && result.size() > 0) {
            mVHomeQualityRecommendation.setVisibility(View.VISIBLE);
            mVHomeQualityRecommendation.updateData(result, productType);
        } else {
            mVHomeQualityRecommendation.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadMallProductFailed(String reason, int productType) {
        mVHomeQualityRecommendation.setVisibility(View.GONE);
    }

    @Override
    public void currentStationSuccess(CurrentStationResult result) {
        if (result != null) {
            // Saves the nearby station as the home station and sets the ten-mile flag to "1"; a
            // null result sets it to "2".
            mConfig.setEnterpriseId(result.getEnterpriseId() + "");
            mConfig.setStationId(result.getStationId());
            mConfig.setStationName(result.getStationName());
            mConfig.setTenMileStation("1");
        } else {
            mConfig.setTenMileStation("2");
        }

        // Success reloads the article for the home station id, while the failure path below uses
        // the selected station id. Both run only for a logged-in user.
        if (mConfig != null && mConfig.isLogged()) {
            mAppPresenter.loadOilStationSeek(mConfig.getEnterpriseId(), mConfig.getStationId(), getActivity());
        }
    }

    @Override
    public void currentStationFailed(String reason) {
        ToastUitl.showShort(reason);
        if (mConfig != null && mConfig.isLogged()) {
            if (mConfig.getEnterpriseId() != null) {
                mAppPresenter.loadOilStationSeek(mConfig.getEnterpriseId(), mConfig.getSelectStationId(), getActivity());
            }
        }
    }

    @Override
    public void homeHotPointItemClick(HotPointBean.ListBean bean) {
        ForumDetailsActivity.startAction(getActivity(), bean.getId() + "");
    }

    @Override
    public void followClick(HotPointBean.ListBean bean, int position) {
        if (mConfig.isLogged()) {
            currentFollowPosition = position;
            mAppPresenter.follow(getActivity(), mConfig.getUserId(), bean.getCreateUser(), "0");
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void unFollowClick(HotPointBean.ListBean bean, int position) {
        if (mConfig.isLogged()) {
            currentFollowPosition = position;
            mAppPresenter.follow(getActivity(), mConfig.getUserId(), bean.getCreateUser(), "1");
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void homeHotPointHeadClick(HotPointBean.ListBean bean) {
        ForumPersonalCenterActivity.startAction(getActivity(), bean.getCreateUser() + "");
    }

    @Override
    public void homeZanClick(HotPointBean.ListBean bean, int position) {
        if (mConfig.isLogged()) {
            currentCollectPosition = position;
            // Toggles the like: a like status of "0" sends "1", and any other status sends "0".
            mAppPresenter.zan(getActivity(), bean.getId(), "0".equals(bean.getLikeStatus()) ? "1" : "0");
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void homeCollectClick(HotPointBean.ListBean bean, int position) {
        if (mConfig.isLogged()) {
            currentCollectPosition = position;
            // Collect sends "0" and cancel sends "1"; both save the row index in the shared
            // currentCollectPosition.
            mAppPresenter.collect(getActivity(), mConfig.getUserId(), bean.getId() + "", "0");
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void homeCancelCollectClick(HotPointBean.ListBean bean, int position) {
        if (mConfig.isLogged()) {
            currentCollectPosition = position;
            mAppPresenter.collect(getActivity(), mConfig.getUserId(), bean.getId() + "", "1");
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void homeShareClick(HotPointBean.ListBean bean) {
        share(bean);
    }

    private void share(HotPointBean.ListBean bean) {
        // Builds the share content: the title or a default, the first picture if there is one, an
        // article address built from the id, and the body text.
        ShareContentBean shareContentBean = new ShareContentBean();
        if (StringUtils.hasLength(bean.getTitle())) {
            shareContentBean.title = bean.getTitle();
        } else {
            shareContentBean.title = "精彩分享";
        }

        List<String> picList = bean.getPicLs();
        if (picList != null && picList.size() > 0) {
            shareContentBean.shareImg = picList.get(0);
        }

        shareContentBean.shareUrl = "https://api.app.example/carclub/bbs/api/article/getFrontDetail/" + bean.getId();

        shareContentBean.friendContent = bean.getContent();

        mShareDialog = new ShareDialog(getActivity(), R.style.DialogTheme);

        mShareDialog.showShare(getActivity(), shareContentBean, new IShareListener() {
            @Override
            public void onShareStart() {
                // The share is reported to the presenter when it starts, before its result is
                // known.
                mAppPresenter.sharePush(String.valueOf(bean.getId()), getActivity());
            }

            @Override
            public void onShareSuccess() {
                // The dialog is dismissed only on success; the error and cancel paths show toasts
                // only.
                if (mShareDialog == null) {
                    return;
                }
                mShareDialog.dismiss();
            }

            @Override
            public void onShareError(String message) {
                ToastUitl.showShort("分享失败");
            }

            @Override
            public void onShareCancel() {
                ToastUitl.showShort("取消分享");
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mShareDialog == null) {
            return;
        }
        // Stops any loading state the share dialog shows when the fragment stops.
        mShareDialog.cancelLoading();
    }

    @Override
    public void stationSeekSuccess(StationSeek seek) {
        // A missing article or title hides the panel. Otherwise the panel shows the cover, title,
        // station name and converted time, and caches the article for the detail click.
        if (seek == null || seek.getTitle() == null) {
            //隐藏
            ll_station_article.setVisibility(View.GONE);
        } else {
            stationSeek = seek;
            //显示站点咨询信息
            ll_station_article.setVisibility(View.VISIBLE);
            GlideImgManager.glideImageLoader(seek.getCoverPic(), R.mipmap.car_club_default, R.mipmap.car_club_default, iv_home_oil_station_big_pic_pro);
            tv_home_oil_station_detail.setText(seek.getTitle());
            tv_home_oil_station_name.setText(seek.getStationName());
            tv_home_oil_station_time_pro.setText(TimeUtils.timeConversion(seek.getCreateDate()));
        }
    }

    @Override
    public void stationSeekFailed(String reason) {
        // A failed article load hides the panel.
        ll_station_article.setVisibility(View.GONE);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        if (aMapLocation != null) {
            // Error code 0 is success. The coordinates are saved before the zero check, so a (0,0)
            // fix is stored, but it neither stops location nor runs any action.
            if (aMapLocation.getErrorCode() == 0) {
                mLatitude = aMapLocation.getLatitude();
                mLongitude = aMapLocation.getLongitude();
                mConfig.setLat(mLatitude + "");
                mConfig.setLng(mLongitude + "");
                System.out.println("onLocationChanged           " + isFirstLocation);
                if (mLatitude != 0 && mLongitude != 0) {
                    // Location stops on the first usable fix. After that, the first fix is only
                    // recorded and later fixes serve the pending action, with one-click pay
                    // checked before recharge.
                    mLocationUtils.stopLocation();
                    if (isFirstLocation) {
                        isFirstLocation = false;
                    } else {
                        ToastUitl.cancel();
                        if (isOneClickPay) {
                            isOneClickPay = false;
                            // Within 500 m, a station version of 1 opens the simple pay screen and
                            // any other version opens oil-gun selection. Beyond 500 m, a toast is
                            // shown after 200 ms.
                            if (is500Range()) {
                                if (mCurrectStation != null && mCurrectStation.getVersion() == 1) {
                                    openActivity(SimpleOneClickPayActivity.class);
                                } else {
                                    openActivity(ChoiceOilGunActivity.class);
                                }
                            } else {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUitl.showShort("您距离油站太远啦，请抵达油站后再试！");
                                    }
                                }, 200);

                            }
                        } else if (isWalkRecharge) {
                            isWalkRecharge = false;
                            // Within 20 km the recharge screen opens with the refresh request
                            // code; beyond that, a delayed toast is shown.
                            if (is20KilometersRange()) {
                                OilCardRechargeActivity.jump2Me(getActivity(), VALUE_INT_REFRESH_REQUEST);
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
            } else {
                // A failed fix also clears isFirstLocation, logs the code and info, and shows a
                // delayed toast. Location is not stopped on this path.
                isFirstLocation = false;
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUitl.showShort("定位失败");
                    }
                }, 200);
            }
        }
    }

    /**
     * Needs mCurrectStation. Measures the straight-line distance in metres and includes the
     * boundary: 500.0 gives true and 500.1 gives false.
     */
    private boolean is500Range() {

        LatLng UserLatLng = new LatLng(mLatitude, mLongitude);
        LatLng stationLatLng = new LatLng(mCurrectStation.getLat(), mCurrectStation.getLng());
        float distance = AMapUtils.calculateLineDistance(stationLatLng, UserLatLng);
        if (distance > 500f) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Same as is500Range with a 20000 m limit: 20000.0 is within range and 20000.5 is not.
     */
    private boolean is20KilometersRange() {

        LatLng UserLatLng = new LatLng(mLatitude, mLongitude);
        LatLng stationLatLng = new LatLng(mCurrectStation.getLat(), mCurrectStation.getLng());
        float distance = AMapUtils.calculateLineDistance(stationLatLng, UserLatLng);
        if (distance > 20000f) {
            return false;
        } else {
            return true;
        }

    }

    @Override
    public void loadActivityAdSuccess(ActivityAdvert activityAdvert) {

        // The ad counts only when it has a head picture; a reply without one behaves like a
        // failure.
        mAtivityAdvert = activityAdvert;

        if (activityAdvert != null && activityAdvert.getHeadPicture() != null) {
            hasAdvert = true;
        } else {
            hasAdvert = false;
        }
        reloadContentView();
    }

    @Override
    public void loadActivityAdFailed(String reason) {
        hasAdvert = false;
        reloadContentView();
    }


    private void reloadContentView() {
        // With an advert, the picture is loaded, taps open the ad page and the bar is expanded.
        // Without one, the theme is fetched, and getThemeSuccess or getThemeFailed then styles the
        // page. So the theme is requested only when there is no advert.
        if (hasAdvert) {
            GlideImgManager.glideLoader(mAtivityAdvert.getHeadPicture(), R.mipmap.home_top_bg, R.mipmap.home_top_bg, ivActivityAd);
            ivActivityAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAtivityAdvert != null) {
                        AdvertiseWebActivity.openActivity(mContext, mAtivityAdvert);
                    }
                }
            });
            setExpandEnabled(true);
        } else {
            mAppPresenter.getTheme(mConfig.getSelectStationId(), getActivity());
        }
    }

    @Override
    public void locationSuccess(String city, double latitude, double longitude) {
    }

    @Override
    public void locationFailed(String reason) {
    }

    @Override
    public void onHotActivitySuccess(String date) {
        // Posts message type 18 with 1 on success and 0 on error.
        RxBus.getInstance().post(new RxBusMessage(18, 1));
    }

    @Override
    public void onHotActivityError(int status, String msg) {
        RxBus.getInstance().post(new RxBusMessage(18, 0));
    }

    /**
     * Sets the scroll flags on the app bar's first child. With scrolling on, it uses scroll,
     * exit-until-collapsed and snap. With it off, only snap is set, and without the scroll flag
     * the child does not scroll.
     */
    private void banAppBarScroll(boolean isScroll) {
        View mAppBarChildAt = appBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams mAppBarParams = (AppBarLayout.LayoutParams) mAppBarChildAt.getLayoutParams();
        if (isScroll) {
            mAppBarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        } else {
            mAppBarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        }
        mAppBarChildAt.setLayoutParams(mAppBarParams);
    }

    private void setAppBarDragging(final boolean isEnabled) {
        // Replaces the app bar's behavior with a new one whose drag callback returns the given
        // flag.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return isEnabled;
            }
        });
        params.setBehavior(behavior);
    }

    private void setExpandEnabled(boolean enabled) {
        // Expands or collapses the bar without animation and sets nested scrolling on the scroll
        // view to match. clampPrescrollOffsetListener reads that nested-scrolling state.
        appBarLayout.setExpanded(enabled, false);
        nestedScrollView.setNestedScrollingEnabled(enabled);
    }

    private boolean forbidAppBarScroll = false;

    private void forbidAppBarScroll(boolean forbid) {
        // Returns early when the state is unchanged, so the same callback is not installed twice.
        if (forbid == forbidAppBarScroll) {
            return;
        }
        if (forbid) {
            forbidAppBarScroll = true;
            // If the bar has not been laid out yet, the change waits for the first global layout
            // pass. The listener removes itself so it runs only once, and the SDK check picks the
            // removal method for the API level.
            if (ViewCompat.isLaidOut(appBarLayout)) {
                //设置禁止滑动
                setAppBarDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return false;
                    }
                });
            } else {
                appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            appBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            appBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        //设置禁止滑动
                        setAppBarDragCallback(new AppBarLayout.Behavior.DragCallback() {
                            @Override
                            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                                return false;
                            }
                        });
                    }
                });
            }
        } else {
            forbidAppBarScroll = false;
            if (ViewCompat.isLaidOut(appBarLayout)) {
                //设置取消禁止滑动
                setAppBarDragCallback(null);
            } else {
                appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            appBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            appBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        //设置取消禁止滑动
                        setAppBarDragCallback(null);
                    }
                });
            }
        }
    }

    private void setAppBarDragCallback(AppBarLayout.Behavior.DragCallback dragCallback) {
        // Changes the drag callback on the bar's existing behavior; a null callback brings back
        // default dragging.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        behavior.setDragCallback(dragCallback);
    }

    @Override
    public boolean clampPrescrollOffsetListener() {
        // True only when the bar is idle at either end and the scroll view's nested scrolling is
        // off, as after setExpandEnabled(false).
        return mAppBarIdle && !nestedScrollView.isNestedScrollingEnabled();
    }

    @Override
    public void getThemeSuccess(ThemeBean bean) {

        // A null theme is stored as -1, which setViewTheme handles in its default branch.
        if (bean != null) {
            mConfig.setThemeId(bean.getThemeId());
            setViewTheme( mConfig.getThemeId());
        }else {
            mConfig.setThemeId(-1);
            setViewTheme( mConfig.getThemeId());
        }
    }

    @Override
    public void getThemeFailed(String reason) {
        // A failed theme request also stores -1, which falls back to the default look.
        mConfig.setThemeId(-1);
        setViewTheme( mConfig.getThemeId());
    }

    /**
     * Resets the title colours to dark first, so moving from theme 4's white text to another theme
     * does not leave white text behind. The switch then sets background, top image and expansion,
     * and message type 23 is posted afterwards.
     */
    private void setViewTheme(int themeId){

        //商圈权益标题
        mVHomeQualityRecommendation.setTextColor(R.color.c212121);
        //热点资讯标题
        newsTitle.setTextColor(getResources().getColor(R.color.c212121, null));
        //更多标题
        tv_station_article_more.setTextColor(getResources().getColor(R.color.c999999, null));

        switch (themeId){
            // Covers -1 and any unknown id: a grey background, a 10 dp margin on the main layout,
            // and the bar collapsed with nested scrolling off.
            default://默认
                ViewUtils.setViewBackgroundColor(coordinatorLayout,  getResources().getColor(R.color.c_ebebeb));
                ViewUtils.setViewMargin(layoutMain,0,0, DensityUtils.dip2px(mContext,10),0);
                setExpandEnabled(false);
                break;
            case 2://粉色
                ViewUtils.setViewBackgroundColor(coordinatorLayout,  getResources().getColor(R.color.cF69978));
                ViewUtils.setViewImageResource(ivActivityAd,R.mipmap.home_top_bg_2);
                setExpandEnabled(true);
                break;
            case 3://蓝色渐变
                ViewUtils.setViewImageResource(coordinatorLayout,R.mipmap.home_bg_3);
                ViewUtils.setViewImageResource(ivActivityAd,R.mipmap.home_top_bg_3);
                setExpandEnabled(true);
                break;
            // Theme 4 also turns the three section titles white.
            case 4://蓝色主题
                ViewUtils.setViewBackgroundColor(coordinatorLayout,  getResources().getColor(R.color.c35577F));
                ViewUtils.setViewImageResource(ivActivityAd,R.mipmap.home_top_bg_4);
                //商圈权益标题
                mVHomeQualityRecommendation.setTextColor(R.color.white);
                //热点资讯标题
                newsTitle.setTextColor(getResources().getColor(R.color.white, null));
                //更多标题
                tv_station_article_more.setTextColor(getResources().getColor(R.color.white, null));
                setExpandEnabled(true);
                break;


        }
        // The top view gets the same id, so it applies its own styling for the theme.
        mVHomeLoginTop.setViewTheme(themeId);

        RxBus.getInstance().post(new RxBusMessage(23));
    }

    @Override
    public void onFirstRechargeActivitySuccess(FirstChargeActivity firstChargeActivity) {
        // Shows the first-recharge entry on success and hides it on error.
        mVHomeLoginTop.setFirstRechargeVisibility(View.VISIBLE);
    }

    @Override
    public void onFirstRechargeActivityError(int status, String msg) {
        mVHomeLoginTop.setFirstRechargeVisibility(View.GONE);
    }

    @Override
    public void getHasAppletsSuccess(String date) {

        // Changes the flag and posts message type 24 only when the value actually changes. For
        // example, an already-true flag stays as it is and nothing is posted.
        if (!mConfig.isApplets()) {
            mConfig.hasApplets(true);
            RxBus.getInstance().post(new RxBusMessage(24));
        }
    }

    @Override
    public void getHasAppletsError(int status, String msg) {
        // Statuses 4369, 4371 and 0 leave the flag untouched. Any other error clears a set flag
        // and posts type 24.
        if (status != 4369 && status != 4371) {
            if (status == 0) {
                return;
            }
            if (mConfig.isApplets()) {
                mConfig.hasApplets(false);
                RxBus.getInstance().post(new RxBusMessage(24));
            }
        }
    }

    @Override
    public void onAdvertisingConfigInfoSuccess(String advertisingConfigInfo) {
        if (advertisingConfigInfo != null) {
            mConfig.setAdConfig(advertisingConfigInfo);
            // Saves the config and loads the native ad only if the string contains ",1," and
            // onAdClose is false. For example, "0,1,2" loads it, but "1,2" does not, because it
            // has no comma before the 1.
            if (!onAdClose && advertisingConfigInfo.contains(",1,")) {
                loadDatas();
            }
        } else {
            mConfig.setAdConfig("");
        }
    }

    @Override
    public void onAdvertisingConfigInfoError(int status, String msg) {
        // An error stores an empty config, as a null success reply does.
        mConfig.setAdConfig("");
    }


    private CoordinatorLayout coordinatorLayout;
    private RelativeLayout rlAdContainer;
    private FrameLayout flContainer;
    private NativeAdContainer nativeAdContainer;
    private ImageView ivClose;
    private NativeAdAdapter nativeAdAdapter;

    private ADSuyiNativeAd adSuyiNativeAd;
    private ADSuyiSplashAd adSuyiSplashAd;

    /**
     * Releases any previous ad, then sizes the slot to the screen width minus 20 dp. The media
     * view takes a further 24 dp. For example, 1080 px at density 3 gives about 1020 px, and 948
     * px for the media. The autoRefresh at the end triggers onRefresh, which runs the first
     * loadData.
     */
    private void initDatas() {
        releaseAd();
        int screenWidth = getResources().getDisplayMetrics().widthPixels - CalendarUtil.dipToPx(mContext, 20);
        adSuyiNativeAd = new ADSuyiNativeAd(this);
        ADSuyiExtraParams extraParams = new ADSuyiExtraParams.Builder()
                .adSize(new ADSuyiAdSize(screenWidth, 0))
                .nativeAdMediaViewSize(new ADSuyiAdSize((int) (screenWidth - getResources().getDisplayMetrics().density * 24)))
                .nativeStyle(getAdmobileNativeStyle())
                .nativeAdPlayWithMute(ADSuyiDemoConstant.NATIVE_AD_PLAY_WITH_MUTE)
                .build();
        adSuyiNativeAd.setLocalExtraParams(extraParams);
        adSuyiNativeAd.setOnlySupportPlatform(ADSuyiDemoConstant.NATIVE_AD_ONLY_SUPPORT_PLATFORM);
        adSuyiNativeAd.setListener(new ADSuyiNativeAdListener() {

            @Override
            public void onRenderFailed(ADSuyiNativeAdInfo adInfo, ADSuyiError error) {
                // 渲染广告失败
                Log.d("ADSuyiDemoLog", "onRenderFailed: " + error.toString());
                nativeAdAdapter.removeData(adInfo);
            }

            @Override
            public void onAdReceive(List<ADSuyiNativeAdInfo> adInfoList) {// 广告加载成功
                Log.d("ADSuyiDemoLog", "onAdReceive: " + adInfoList.size());
                tempDataLists.clear();
                nativeAdAdapter.clearData();
                if (adInfoList != null && adInfoList.size() > 0) {
                    ADSuyiNativeAdInfo adSuyiNativeAdInfo = adInfoList.get(0);
                    tempDataLists.add(adSuyiNativeAdInfo);
                }
                nativeAdAdapter.addData(tempDataLists);
                refreshLayout.finish(refreshType, true, false);
            }

            @Override
            public void onAdExpose(ADSuyiNativeAdInfo adInfo) {
                Log.d("ADSuyiDemoLog", "onAdExpose: " + adInfo.hashCode());
            }

            @Override
            public void onAdClick(ADSuyiNativeAdInfo adInfo) {
                Log.d("ADSuyiDemoLog", "onAdClick: " + adInfo.hashCode());
            }

            @Override
            public void onAdClose(ADSuyiNativeAdInfo adInfo) {
                Log.d("ADSuyiDemoLog", "onAdClose: " + adInfo.hashCode());
                nativeAdAdapter.removeData(adInfo);
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                // 所有广告均加载失败，通过error.toString()知道失败详情
                if (error != null) {
                    Log.d("ADSuyiDemoLog", "onAdFailed: " + error.toString());
                }
                // Finishes the refresh layout with the current refresh type and success set to
                // false.
                refreshLayout.finish(refreshType, false, false);
            }
        });
        refreshLayout.autoRefresh();
    }

    /**
     * Holds at most one ad. loadDatas and onAdReceive clear it before use.
     */
    private List<Object> tempDataLists = new ArrayList<>();

    private void loadDatas() {
        tempDataLists.clear();
        adSuyiNativeAd.setSceneId(ADSuyiDemoConstant.NATIVE_AD_SCENE_ID);
        // Asks for a single ad in the configured scene; the listener in initDatas handles the
        // result.
        adSuyiNativeAd.loadAd("YOUR_NATIVE_AD_POS_ID", 1);
    }

    private ADSuyiAdNativeStyle getAdmobileNativeStyle() {
        int paddingLeft = ADSuyiDisplayUtil.dp2px(0);
        int paddingTop = ADSuyiDisplayUtil.dp2px(5);
        int paddingRight = ADSuyiDisplayUtil.dp2px(0);
        int paddingBottom = ADSuyiDisplayUtil.dp2px(5);
        // Puts 5 dp of padding above and below and none at the sides, with a title size of 12 and
        // a description size of 18.
        ADSuyiAdNativeStyle nativeAdStyle = new ADSuyiAdNativeStyle(paddingLeft, paddingTop, paddingRight, paddingBottom);
        nativeAdStyle.setTitleSize(12);  // 标题文字大小
        nativeAdStyle.setDescSize(18);   // 描述文字大小
        return nativeAdStyle;
    }

    private BirthdayWealDialog birthdayWealDialog;
    private CouponDetailsDialogHelper mDialogHelper;

    private void showBirthdayWealDialog(BirthdayWealBean bean) {
        // The dialog and the coupon helper are created together on first use. The coupon-detail
        // callbacks use mDialogHelper, and they are only reached from taps in this dialog.
        if (birthdayWealDialog == null) {
            birthdayWealDialog = new BirthdayWealDialog(mContext);
            mDialogHelper = new CouponDetailsDialogHelper(getActivity());
        }
        birthdayWealDialog.setBirthdayWeal(bean, new BirthdayWealDialog.BirthdayWealItemClickListener() {
            @Override
            public void onItemClick(int foreignType, String foreignKey) {
                // Foreign type 1 asks for oil coupon details, 2 for car-wash coupon details and 3
                // for non-oil coupon details; any other type is ignored.
                switch (foreignType) {
                    case 3:
                        mAppPresenter.getNoOilCouponDetails(foreignKey, getActivity());
                        break;
                    case 2:
                        mAppPresenter.getWashCarCouponDetails(foreignKey, getActivity());
                        break;
                    case 1:
                        mAppPresenter.getOilCouponDetails(foreignKey, getActivity());
                        break;

                }
            }
        });
        birthdayWealDialog.show();
    }


    @Override
    public void loadBirthdayWealSuccess(BirthdayWealBean bean) {
        // A null bean shows no dialog.
        if (bean != null) {
            showBirthdayWealDialog(bean);
        }
    }

    @Override
    public void loadBirthdayWealFailed(String reason) {

    }

    @Override
    public void getOilCouponDetailsSuccess(OilCouponDetailsBean bean) {
        mDialogHelper.showDetailsDialog(bean);
    }

    @Override
    public void getOilCouponDetailsFailed(String reason) {
        ToastUitl.showShort(reason);
    }

    @Override
    public void getNoOilCouponDetailsSuccess(NoOilCouponDetailsBean bean) {
        mDialogHelper.showDetailsDialog(bean);
    }

    @Override
    public void getNoOilCouponDetailsFailed(String reason) {
        ToastUitl.showShort(reason);
    }

    @Override
    public void getWashCarCouponDetailsSuccess(WashCarCouponDetailsBean bean) {
        mDialogHelper.showDetailsDialog(bean);
    }

    @Override
    public void getWashCarCouponDetailsFailed(String reason) {
        ToastUitl.showShort(reason);
    }

    @Override
    public void getStationAuthListSuccess(List<StationAuth> stationAuthList) {

        // Serialises the auth list to JSON and searches it for the "AIBANK_PAY" substring to set
        // the flag.
        String strJsonAuth = new Gson().toJson(stationAuthList);

        isHaohuihua = strJsonAuth.contains("AIBANK_PAY") ? true : false;
        mConfig.hasOpenHHH(isHaohuihua);
        String str = "https://static.cdn.example/app/knight-card-ticket-0001b4b0a83.png";
        // With both flags, the "5" entry goes at index 1 if the list is non-empty and index 1 is
        // not already type "5". With only isHaohuihua, or with neither flag, it goes at index 0.
        // With the words flag alone, a "5" entry at index 1 is removed.
        if (isHasWordsActivity && isHaohuihua) {
            BannerBean bannerBeanKnight = new BannerBean();
            bannerBeanKnight.fileUrl = str;
            bannerBeanKnight.forwardType = "5";

            BannerBean bKnight = null;

            if (mBannerList != null && mBannerList.size() > 1) {
                bKnight = mBannerList.get(1);
            }

            if (mBannerList.size() > 0 && (bKnight == null || !bKnight.forwardType.equals(bannerBeanKnight.forwardType))) {
                mBannerList.add(1, bannerBeanKnight);
            }
        } else if (isHaohuihua) {
            BannerBean bannerBeanKnight = new BannerBean();
            bannerBeanKnight.fileUrl = str;
            bannerBeanKnight.forwardType = "5";

            BannerBean b = null;

            if (mBannerList != null && mBannerList.size() > 0) {
                b = mBannerList.get(0);
            }

            if (b == null || !b.forwardType.equals(bannerBeanKnight.forwardType)) {
                mBannerList.add(0, bannerBeanKnight);
            }
        } else if (!isHasWordsActivity) {
            BannerBean bannerBeanKnight = new BannerBean();
            bannerBeanKnight.fileUrl = str;
            bannerBeanKnight.forwardType = "5";

            BannerBean b = null;

            if (mBannerList != null && mBannerList.size() > 0) {
                b = mBannerList.get(0);
            }

            if (b == null || !b.forwardType.equals(bannerBeanKnight.forwardType)) {
                mBannerList.add(0, bannerBeanKnight);
            }
        } else if (isHasWordsActivity) {
            BannerBean k = null;

            if (mBannerList != null && mBannerList.size() > 1) {
                k = mBannerList.get(1);
            }

            if (k != null && k.forwardType.equals("5")) {
                mBannerList.remove(k);
            }
        } else {
            BannerBean b = null;

            if (mBannerList != null && mBannerList.size() > 0) {
                b = mBannerList.get(0);
            }

            if (b != null && b.forwardType.equals("5")) {
                mBannerList.remove(b);
            }
        }

        mVHomeLoginTop.showBanner(mBannerList);
    }

    @Override
    public void getStationAuthListFailed(String reason) {

        isHaohuihua = false;
        mConfig.hasOpenHHH(isHaohuihua);
        String str = "https://static.cdn.example/app/knight-card-ticket-0001b4b0a83.png";
        // Clears the flag. With an empty list and no words flag, the view shows no banner.
        // Otherwise a "5" entry is removed from its slot and one is put back at index 0. For
        // example, [W,K,A] becomes [W,A] and then [K,W,A].
        if ((mBannerList == null || mBannerList.size() == 0) && !isHasWordsActivity) {
            mVHomeLoginTop.noBanner();
        } else {
            if (isHasWordsActivity) {
                BannerBean k = null;
                if (mBannerList != null && mBannerList.size() > 1) {
                    k = mBannerList.get(1);
                }
                if (k != null && k.forwardType.equals("5")) {
                    mBannerList.remove(k);
                }
            } else {
                BannerBean b = null;
                if (mBannerList != null && mBannerList.size() > 0) {
                    b = mBannerList.get(0);
                }
                if (b != null && b.forwardType.equals("5")) {
                    mBannerList.remove(b);
                }
            }

            BannerBean bannerBeanKnight = new BannerBean();
            bannerBeanKnight.fileUrl = str;
            bannerBeanKnight.forwardType = "5";

            BannerBean b = null;

            if (mBannerList != null && mBannerList.size() > 0) {
                b = mBannerList.get(0);
            }

            if (b == null || !b.forwardType.equals(bannerBeanKnight.forwardType)) {
                mBannerList.add(0, bannerBeanKnight);
            }

            mVHomeLoginTop.showBanner(mBannerList);
        }
    }

    @Override
    public void getPersonInfoSuccess(AuthenticateInfo info) {
        // Auth info found opens the next step; a failure opens the first step with the phone
        // number.
        HaoHuiHuaNextActivity.openActivity(getActivity());
    }

    @Override
    public void getPersonInfoFailed(String reason) {
        HaoHuiHuaActivity.openActivity(getActivity(), mConfig.getPhoneNum());
    }

    @Override
    public void getCarCertResultSuccess(CarCertResult result) {
        // Shows the car certification result on success and hides it on failure.
        mVHomeLoginTop.showCarCert(result);
    }

    @Override
    public void getCarCertResultFailed(String reason) {
        mVHomeLoginTop.hideCarCert();
    }


    @Override
    public void getJumpUrlSuccess(JumpUrlBean bean) {
        String strUrl = bean.jumpUrl;
        // An empty jump address is ignored. Otherwise the web page opens with the "type" extra set
        // to false.
        if (!TextUtils.isEmpty(strUrl)) {
            Intent intent = new Intent(getActivity(), PayWebActivity.class);
            intent.putExtra("loadUrl", strUrl);
            intent.putExtra("type", false);
            startActivity(intent);
        }
    }

    @Override
    public void getJumpUrlFailed(String msg) {
        // Shows the failure message only when it is not empty.
        if (!TextUtils.isEmpty(msg)) {
            ToastUitl.showShort(msg);
        }
    }

    private void releaseAd() {
        // Does nothing before initDatas has created the ad; initDatas also calls it to drop an
        // earlier ad.
        if (adSuyiNativeAd != null) {
            adSuyiNativeAd.release();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the ad, ends the RxBus subscription so no callback reaches the destroyed
        // fragment, and stops and tears down location.
        super.onDestroy();
        releaseAd();
        if (mRxBusDisposable != null && !mRxBusDisposable.isDisposed()) {
            mRxBusDisposable.dispose();
        }

        if (mLocationUtils != null) {
            mLocationUtils.stopLocation();
            mLocationUtils.destoryLocation();
        }
    }

    private Disposable mRxBusDisposable = null;

    private void registerRxBusMessageEvent() {
        // Delivers messages on the main thread. Only type 25 is handled, and it reloads the car
        // certification result for the selected station.
        mRxBusDisposable = RxBus.getInstance().toObservable(RxBusMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxBusMessage>() {
                    @Override
                    public void accept(RxBusMessage rxBusMessage) throws Exception {

                        // 车辆认证状态变化后刷新
                        if (rxBusMessage.getMessageType() == 25) {
                            mAppPresenter.getCarCertResult(getActivity(), mConfig.getSelectStationId(), mConfig.getTuyouUserId(), mConfig.getEnterpriseId());
                        }
                    }
                });
    }

}
