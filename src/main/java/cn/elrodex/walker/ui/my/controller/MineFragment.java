/*
 * Drives the user's personal page: it binds the header, balance counters, order shortcuts, banner
 * carousel and optional ADSuyi ad, and routes taps to other screens. loadData runs on lazy load
 * and on pull-to-refresh and asks MyPagePresenter for user details, grade prizes, theme, station
 * settings and banners. Each reply comes back through an IMyPageView callback that updates views
 * and caches values in mConfig. mConfig is the shared store read by clicks, theme restore and bus
 * events, while the bannerSuccess and onAdClose flags decide whether later loads repeat the banner
 * request or the ad setup. Views must be bound before any callback or click runs, and the RxBus
 * subscription opened in initData is disposed in onDestroy.
 */
package cn.elrodex.walker.ui.my.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import cn.admobiletop.adsuyi.ad.ADSuyiBannerAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;
import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPFragment;
import cn.elrodex.walker.constant.ADSuyiConstant;
import cn.elrodex.walker.general.Constant;
import cn.elrodex.walker.model.BannerBean;
import cn.elrodex.walker.model.GetUserArticleByUserIdBean;
import cn.elrodex.walker.model.ThemeBean;
import cn.elrodex.walker.model.UserDetailBean;
import cn.elrodex.walker.ui.forum.controller.ForumDetailsActivity;
import cn.elrodex.walker.ui.home.controller.CarCertEquityActivity;
import cn.elrodex.walker.ui.home.controller.PayWebActivity;
import cn.elrodex.walker.ui.home.model.SwitchStationBean;
import cn.elrodex.walker.ui.my.model.GradePrize;
import cn.elrodex.walker.ui.my.presenter.MyPagePresenter;
import cn.elrodex.walker.ui.my.view.IMyPageView;
import cn.elrodex.walker.utils.ClickUtils;
import cn.elrodex.walker.utils.GlideUtil.GlideImageLoader4Banner;
import cn.elrodex.walker.utils.RxBus;
import cn.elrodex.walker.utils.RxBusMessage;
import cn.elrodex.walker.utils.SPUtil;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.utils.ViewUtils;
import cn.elrodex.walker.view.ImmersiveView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineFragment extends BaseMVPFragment<IMyPageView, MyPagePresenter> implements View.OnClickListener, IMyPageView {

    /**
     * Carousel filled by loadBannerSuccess and hidden when a banner load is empty or fails.
     */
    private Banner banner;
    private ImageView mIvAvatar,ivMonthWelfare,ivGradeWelfare;
    private TextView tvUserPlateNnumber;
    private TextView tvUserName, tvUserPhone, tvBalance, tvIntegral,tvIncentive,tvWashCarTicket,
            tvReceiveKind,tvMyCouponNum,tvMallOrder,tvOilOrder,tvRechargeOrder,tvMemberCategory,tvCarCert,
            tvEtcPay,tvCarNoPay;
    /**
     * Banner data from the last non-empty load; the click listener indexes it by carousel
     * position, so it must keep the same order as the image list handed to the banner.
     */
    private List<BannerBean> mBannerList;
    /**
     * Latest user details stored by getUserInfoSuccess; the car certification click reads its
     * certified config id.
     */
    private UserDetailBean userDetailBean;
    /**
     * Set after a non-empty banner load so loadData stops re-requesting banners; pull-to-refresh
     * and loadBannerFailed reset it to false so the next load fetches them again, and an empty
     * result leaves it unchanged.
     */
    private boolean bannerSuccess = false;
    /**
     * Request code matched in onActivityResult to handle the card list result.
     */
    private final static int VALUE_INT_CARD_LIST_RESULT_CODE = 291;

    private SmartRefreshLayout srlRefresh;

    private ImageView ivRight;
    private LinearLayout llUserInfo,llBalance,llIntegral,llIncentive,llWashTicket,llReceive,llMyCoupon;
    /**
     * Subscription created in registerAvatarModifyEvent; onDestroy disposes it so bus events stop
     * reaching this fragment's views.
     */
    private Disposable mDisposable;

    private View ivMineTop,viewSplitLine;

    // 广告
    private CardView flContainer;//ADSuyi 条幅广告容器
    /**
     * Ad switch re-read from shared preferences under AD_STATUS on each loadData; while it is
     * false, loadData leaves flContainer's visibility untouched.
     */
    private boolean isHasAd = false;
    /**
     * Becomes true when the user closes the ADSuyi banner and is not reset in this class, so later
     * loadData calls hide flContainer instead of building a new banner ad.
     */
    private boolean onAdClose = false;

    //沉浸式状态栏
    private ImmersiveView mVImmersiveView;

    /**
     * Result of hasGradePrizeSuccess, possibly null; both welfare clicks return early while it is
     * null.
     */
    private GradePrize gradePrize;

    @Override
    protected MyPagePresenter createPresenter() {
        return new MyPagePresenter();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void lazyLoad() {
        loadData();
    }

    @Override
    protected void initViews() {
        // Binds every view field; presenter callbacks and onClick dereference these fields, so
        // this has to run before any data arrives.
        initView(getRootView());
    }

    /**
     * Builds a new ADSuyi banner ad bound to this fragment and flContainer, sets its refresh
     * interval, platform filter, listener and scene id, then loads it. loadData calls it on every
     * load while the ad switch is on, the config contains the token and the user has not closed
     * the ad, so each such load creates another ad object.
     */
    private void initAdSuyiBannerView() {
        // 实例化ADSuyiBannerAd条幅广告对象
        ADSuyiBannerAd suyiBannerAd = new ADSuyiBannerAd(MineFragment.this, flContainer);
        suyiBannerAd.setAutoRefreshInterval(ADSuyiConstant.BANNER_AD_AUTO_REFRESH_INTERVAL);

        // 设置只展示支持该平台的广告
        suyiBannerAd.setOnlySupportPlatform(ADSuyiConstant.BANNER_AD_ONLY_SUPPORT_PLATFORM);

        // 设置对应的监听，用于监听广告的事件
        suyiBannerAd.setListener(new ADSuyiBannerAdListener() {

            // A filled ad makes flContainer visible; apart from close, the other callbacks only
            // log.
            @Override
            public void onAdReceive(ADSuyiAdInfo adSuyiAdInfo) {
                // 本次广告填充成功回调
                Log.d("ADSuyiLog", "onAdReceive...");
                //回调中，展示广告容器
                flContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdExpose(ADSuyiAdInfo adSuyiAdInfo) {
                //广告内容曝光回调
                Log.d("ADSuyiLog", "onAdExpose...");
            }

            @Override
            public void onAdClick(ADSuyiAdInfo adSuyiAdInfo) {
                //广告点击回调
                Log.d("ADSuyiLog", "onAdClick...");
            }

            @Override
            public void onAdClose(ADSuyiAdInfo adSuyiAdInfo) {
                // 广告被关闭的回调
                Log.d("ADSuyiLog", "onAdClose...");
                // Recorded so later loadData calls skip setting the ad up again and hide its
                // container.
                onAdClose = true;
            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                // 广告加载失败回调
                if (adSuyiError != null) {
                    // The error is only logged; the container keeps whatever visibility loadData
                    // gave it.
                    String failedJson = adSuyiError.toString();
                    Log.d("ADSuyiLog", "onAdFailed..." + failedJson);
                }
            }

        });
        // 设置场景ID(SceneId)，用于表示广告位的不同展示场景
        suyiBannerAd.setSceneId(ADSuyiConstant.BANNER_AD_SCENE_ID);
        String tegId = "YOUR_ADSUYI_BANNER_POS_ID";
        // 加载广告
        suyiBannerAd.loadAd(tegId);
    }

    /**
     * Reports the analytics event for entering the mine tab, using the hosting activity as
     * context.
     */
    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(getActivity(), "index_main_mine", "我的");
    }

    /**
     * Looks up each view from the fragment root, makes this fragment the click listener for every
     * tappable entry and wires pull-to-refresh; flContainer and the gift card entry are found
     * through the fragment's own findViewById rather than the passed view.
     */
    private void initView(View view) {

        ivMonthWelfare=view.findViewById(R.id.iv_month_welfare);
        ivGradeWelfare=view.findViewById(R.id.iv_grade_welfare);
        llUserInfo = view.findViewById(R.id.ll_user_info);
        tvUserName = view.findViewById(R.id.tv_user_name);
        tvUserPhone = view.findViewById(R.id.tv_user_phone);
        tvMemberCategory=view.findViewById(R.id.tv_member_category);
        tvBalance = view.findViewById(R.id.tv_balance);
        tvIntegral = view.findViewById(R.id.tv_integral);
        tvIncentive = view.findViewById(R.id.tv_incentive);
        tvCarCert = view.findViewById(R.id.tv_carcert);
        llBalance = view.findViewById(R.id.ll_balance);
        llIntegral = view.findViewById(R.id.ll_integral);
        llIncentive = view.findViewById(R.id.ll_incentive);
        tvWashCarTicket = view.findViewById(R.id.tv_wash_car_ticket);
        tvReceiveKind = view.findViewById(R.id.tv_receive_kind);
        mIvAvatar = view.findViewById(R.id.iv_user_avatar);
        tvUserPlateNnumber = view.findViewById(R.id.tv_user_plate_number);
        banner = view.findViewById(R.id.main_banner);
        llWashTicket=view.findViewById(R.id.ll_wash_ticket);
        llReceive=view.findViewById(R.id.ll_receive);
        llMyCoupon=view.findViewById(R.id.ll_my_coupon);
        tvMyCouponNum=view.findViewById(R.id.tv_coupon_num);
        tvMallOrder=view.findViewById(R.id.tv_mall_order);
        tvOilOrder=view.findViewById(R.id.tv_oil_order);
        tvRechargeOrder=view.findViewById(R.id.tv_rcharge_order);
        tvEtcPay = view.findViewById(R.id.tv_etc_setting);
        tvCarNoPay = view.findViewById(R.id.tv_car_no_pay);
        srlRefresh = view.findViewById(R.id.srl_refresh);
        ivRight = view.findViewById(R.id.img_title_right);
        ivMineTop = view.findViewById(R.id.iv_mine_top);
        viewSplitLine = view.findViewById(R.id.view_split_line);
        flContainer=findViewById(R.id.flContainer);

        tvMemberCategory.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        llUserInfo.setOnClickListener(this);
        llBalance.setOnClickListener(this);
        llIntegral.setOnClickListener(this);
        llIncentive.setOnClickListener(this);
        llWashTicket.setOnClickListener(this);
        llReceive.setOnClickListener(this);
        tvMallOrder.setOnClickListener(this);
        tvOilOrder.setOnClickListener(this);
        llMyCoupon.setOnClickListener(this);
        tvRechargeOrder.setOnClickListener(this);
        tvCarCert.setOnClickListener(this);
        findViewById(R.id.tv_gift_card).setOnClickListener(this);

        tvEtcPay.setOnClickListener(this);
        tvCarNoPay.setOnClickListener(this);

        // Only pull-down refresh is used, so load-more is turned off.
        srlRefresh.setEnableLoadMore(false);
        // Clearing bannerSuccess before loadData forces banners to be fetched again on a manual
        // refresh.
        srlRefresh.setOnRefreshListener(refresh -> {
            bannerSuccess = false;
            loadData();
        });

        // Applies the theme id cached by an earlier getThemeSuccess so the header is styled before
        // the network reply; -1 means nothing is cached and the layout keeps its own styling.
        if (mConfig.getThemeId()!=-1)setViewTheme(mConfig.getThemeId());

        ivMonthWelfare.setOnClickListener(this);
        ivGradeWelfare.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // Loads the avatar from the cached URL, cropped to a circle; a load error falls back to
        // the default header icon.
        Glide.with(this)
                .load(mConfig.getUserAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .error(R.mipmap.icon_user_header))
                .into(mIvAvatar);
        // Subscribes to bus events that report avatar, nickname or plate changes made on other
        // screens.
        registerAvatarModifyEvent();

        // Uses the flag cached by getStationInforSuccess to show the ETC entry early; this only
        // ever makes it visible, hiding is left to the station callback.
        if (mConfig.isStationIsOpenEtc()) {
            tvEtcPay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fires the presenter requests for user info, grade prize, theme and station info, each
     * answered through its own callback in this fragment. Banners are requested only until one
     * non-empty load has succeeded.
     */
    private void loadData() {
        mAppPresenter.getUserInfo(mConfig.getEnterpriseId(), mConfig.getTuyouUserId(), getActivity());
        mAppPresenter.hasGradePrize(getActivity(), mConfig.getTuyouUserId());
        mAppPresenter.getTheme(mConfig.getSelectStationId(), getActivity());
        mAppPresenter.getStationInfor(mConfig.getSelectStationId(), getActivity());
        if (!bannerSuccess) {
            mAppPresenter.loadBanner(getActivity(), mConfig.getEnterpriseId(), mConfig.getSelectStationId());
        }

        // The ad block is re-evaluated on every load, and the AD_STATUS preference decides whether
        // ads are considered at all.
        isHasAd = (boolean) SPUtil.getBoolean(getActivity(), "AD_STATUS");
        if (isHasAd) {//判断缓存中广告是否开启
            String advertisingConfig = mConfig.getAdConfig();
            //如果包含在此条件中则走ADSuyi加载
            if (!onAdClose && advertisingConfig.contains(",3,")) {
                initAdSuyiBannerView();
                flContainer.setVisibility(View.VISIBLE);
            } else {
                flContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps closer together than ClickUtils allows are dropped, which stops the same screen
        // being launched twice.
        if (ClickUtils.isFastDoubleClick()) return;

        switch (v.getId()) {
            case R.id.img_title_right:
                UmTrackUtils.umTrackHaveParameter(mContext, "index_set", "设置");
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_user_info:

                UmTrackUtils.umTrackHaveParameter(getActivity(), "index_username", "用户名");
                UmTrackUtils.umTrackHaveParameter(mContext, "index_headpic", "头像");

                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.ll_balance:
                // The balance screen gets the amount cached by getUserInfoSuccess, which stores
                // "0" when the server sends an empty amount.
                TransDetailActivity.openActivity(getActivity(),mConfig.getEnterpriseId(), mConfig.getTuyouUserId(),mConfig.getAmount());
                break;
            case R.id.ll_integral:
                // The integral count also comes from the cache, which likewise defaults to "0".
                IntegralDetailsActivity.startAction(getActivity(), mConfig.getIntegralNum());
                break;
            case R.id.ll_incentive:
                IncentivesActivity.openActivity(getActivity());
                break;
            case R.id.ll_wash_ticket:
                WashCounponActivity.openActivity(getActivity(),mConfig.getEnterpriseId(),
                        mConfig.getTuyouUserId());
                break;
            case R.id.ll_receive:
                GiftRecordActivity.openActivity(getActivity(),mConfig.getEnterpriseId(),mConfig.getTuyouUserId());
                break;
            case R.id.ll_my_coupon:
                CouponsActivity.openActivity(getActivity(),mConfig.getEnterpriseId(),mConfig.getTuyouUserId());
                break;
            case R.id.tv_mall_order:
                UmTrackUtils.umTrackHaveParameter(mContext, "index_myorders", "商城订单");
                openActivity(MallOrderActivity.class);
                break;
            case R.id.tv_gift_card:
                UmTrackUtils.umTrackHaveParameter(mContext, "index_gift_card", "我的礼品卡");
                openActivity(GiftCardActivity.class);
                break;
            case R.id.tv_oil_order:
                UmTrackUtils.umTrackHaveParameter(mContext, "index_myorders", "油品订单");
                openActivity(OilOrderActivity.class);
                break;
            case R.id.tv_rcharge_order:
                openActivity(RechargeOrderActivity.class);
                break;
            case R.id.tv_etc_setting:
                UmTrackUtils.umTrackHaveParameter(mContext, "index_etc_pay", "ETC支付");
                // The same settings screen is opened with 1 for the ETC entry and with 2 for the
                // plate payment entry below.
                EtcStatusSettingActivity.jump2Me(getActivity(), 1); // 进入ETC信息页面
                break;
            case R.id.tv_car_no_pay:
                UmTrackUtils.umTrackHaveParameter(mContext, "index_car_no_pay", "车牌付");
                EtcStatusSettingActivity.jump2Me(getActivity(), 2); // 进入ETC信息页面
                break;
            case R.id.tv_member_category:
                // This entry is clickable only after getUserInfoSuccess saw grade type 1, since
                // type 0 disables the view.
                MembershipGradeActivity.openActivity(getActivity(),mConfig.getEnterpriseId(),
                        mConfig.getTuyouUserId(),mConfig.getGradeConfigId());
                break;
            case R.id.tv_carcert:
                // userDetailBean is stored by getUserInfoSuccess, the same callback that shows
                // this view for a certified user.
                CarCertEquityActivity.openActivity(mContext,userDetailBean.getCertifiedConfigId());
                break;
            case R.id.iv_month_welfare:
                // The welfare images are shown only when hasGradePrizeSuccess found a non-empty
                // id, and the null check covers taps before that reply; month welfare opens with
                // type 1, grade welfare below with type 2.
                if (gradePrize==null)return;
                MemberWelfareActivity.openActivity(getActivity(),gradePrize.getMonthlyPartakeId(),1);
                break;
            case R.id.iv_grade_welfare:
                if (gradePrize==null)return;
                MemberWelfareActivity.openActivity(getActivity(),gradePrize.getUpgradePartakeId(),2);
                break;
        }
    }

    @Override
    public void getUserInfoSuccess(UserDetailBean bean) {
        srlRefresh.finishRefresh();
        if (bean == null) return;
        userDetailBean=bean;
        // Grade type 0 shows the name without an arrow and disables the tap; 1 appends " >" and
        // enables it; any other value leaves the previous text and state.
        switch (bean.getGradeType()){
            case 0:
                tvMemberCategory.setText(bean.getGradeConfigName());
                tvMemberCategory.setEnabled(false);
                break;
            case 1:
                tvMemberCategory.setText(bean.getGradeConfigName()+" >");
                tvMemberCategory.setEnabled(true);
                break;
        }

        if (bean.getHasCertified()==1){
            tvCarCert.setVisibility(View.VISIBLE);
            tvCarCert.setText(bean.getCertifiedName());
        }else {
            tvCarCert.setVisibility(View.GONE);
        }

        // An empty plate shows as an empty string, while the raw value, possibly null, is still
        // cached.
        tvUserPlateNnumber.setText(TextUtils.isEmpty(bean.getCarNo()) ? "" : bean.getCarNo());
        mConfig.setCarNo(bean.getCarNo());

        // The name comes from the cached nickname rather than the bean, which is the same source
        // the nickname bus event reads.
        tvUserName.setText(mConfig.getNickName());

        String phone = bean.getPhoneNumber();
        // Masks the fourth to seventh characters of numbers at least 7 long: "12345678901" becomes
        // "123****8901" and "1234567" becomes "123****"; shorter numbers show unmasked and null
        // shows as empty.
        tvUserPhone.setText(phone != null && phone.length() >= 7 ? phone.substring(0,3)+"****"+phone.substring(7) : (phone == null ? "" : phone));

        tvBalance.setText(bean.getAmount());
        tvIntegral.setText(bean.getIntegralNum());
        // Concatenating with an empty string passes text to setText whatever the getter's type, so
        // the int resource-id overload is never chosen.
        tvWashCarTicket.setText(""+bean.getWashCoupon());
        tvReceiveKind.setText(""+bean.getGoods());
        tvMyCouponNum.setText(""+bean.getCouponNum());
        // A missing incentive fund is shown as 0.
        tvIncentive.setText(TextUtils.isEmpty(bean.getIncentiveFund())?"0":bean.getIncentiveFund());
        mConfig.setPassword(bean.isSetPassword());
        mConfig.setCheckPassword(bean.isCheckPassword());

        // Empty integral, amount and phone values are cached as "0", so screens opened from this
        // page get "0" instead of an empty value.
        if (TextUtils.isEmpty(bean.getIntegralNum())){
            mConfig.setIntegralNum("0");
        }else {
            mConfig.setIntegralNum(bean.getIntegralNum());
        }

        if (TextUtils.isEmpty(bean.getAmount())){
            mConfig.setAmount("0");
        }else {
            mConfig.setAmount(bean.getAmount());
        }

        if (TextUtils.isEmpty(bean.getPhoneNumber())){
            mConfig.setPhoneNum("0");
        }else {
            mConfig.setPhoneNum(bean.getPhoneNumber());
        }

        // The push alias is registered again only when none is cached or the phone number differs
        // from it, which avoids a push call on every refresh.
        if (mConfig.getAlias() == null || mConfig.getAlias().equals("") || !mConfig.getAlias().equals(bean.getPhoneNumber())) {
            setAlias(bean.getPhoneNumber());
        }
    }

    // 设置别名
    private void setAlias(String alias) {
        // The alias is cached even when empty, so the check above does not fire again for the same
        // number; the push SDK is called only for a non-empty alias, with TAG as its sequence
        // number.
        mConfig.setAlias(alias); //缓存别名
        if(!TextUtils.isEmpty(alias)){
            JPushInterface.setAlias(getActivity(),TAG,alias);
        }
    }

    /**
     * Sequence number passed to both the first JPush alias call and the delayed retry.
     */
    private int TAG = 1;
    /**
     * 设置别名的异步处理结果的回调
     */
    private JPushMessageReceiver jPushMessageReceiver = new JPushMessageReceiver(){
        // On error code 6002 one retry of the alias call is scheduled through mHandler after 60
        // 000 ms; any other code is only logged.
        @Override
        public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
            super.onAliasOperatorResult(context, jPushMessage);
            if(jPushMessage.getErrorCode() == 6002) {
                Message message = Message.obtain();
                message.what = 100;
                mHandler.sendMessageDelayed(message, 1000 * 60);
            } else {
                Log.e("onAliasOperatorResult: ",""+jPushMessage.getErrorCode());
            }
        }
    };

    /**
     * Runs the delayed alias retry: message 100 re-sends whatever alias mConfig holds at that
     * moment, so an alias changed in the meantime is the one sent.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    JPushInterface.setAlias(getActivity(), TAG, mConfig.getAlias());
                    break;
            }
        };
    };

    @Override
    public void getUserInfoFailed(String reason) {
        // Only stops the refresh spinner, so the values already on screen stay.
        srlRefresh.finishRefresh();
    }

    @Override
    public void getUserArticleSuccess(GetUserArticleByUserIdBean bean) {
        if (bean==null)return;

    }

    @Override
    public void getUserArticleFailed(String reason) {

    }

    @Override
    public void loadBannerSuccess(List<BannerBean> data) {
        if (data==null || data.size()==0)
            banner.setVisibility(View.GONE);
        else {
            banner.setVisibility(View.VISIBLE);
            bannerSuccess = true;
            mBannerList = data;
            List<String> images = new ArrayList<>();
            for (int i = 0; i < mBannerList.size(); i++) {
                images.add(mBannerList.get(i).fileUrl);
            }

            banner.setVisibility(View.VISIBLE);
            banner.setBackgroundResource(0);
            //设置banner样式
            banner.setBannerStyle(1);
            //设置图片加载器
            banner.setImageLoader(new GlideImageLoader4Banner());
            //设置图片集合
            banner.setImages(images);
            //设置banner动画效果
            banner.setBannerAnimation(Transformer.Default);
            //设置自动轮播
            banner.isAutoPlay(true);
            //设置轮播时间
            banner.setDelayTime(3000);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(6);
            //设置点击监听
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // position indexes mBannerList directly because the image list was built from
                    // it in the same order.
                    BannerBean bannerBean = mBannerList.get(position);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("banner_click_add", bannerBean.linkAddr);
                    UmTrackUtils.umTrackHaveParameterMap(mContext, "index_bannerclick", map, "banner点击");

                    // After the general click event one more event is sent: accident, outdoor, or
                    // the generic carousel event when the link matches neither constant.
                    if (bannerBean.linkAddr.equals(Constant.getBannerAccident())) {//banner点击-意外险
                        UmTrackUtils.umTrackHaveParameter(mContext, "index_accidentInsurance", "意外险");
                    } else if (bannerBean.linkAddr.equals(Constant.getBannerOutdoor())) {//banner点击-户外险
                        UmTrackUtils.umTrackHaveParameter(mContext, "index_outinsure", "户外险");
                    } else {//广告轮播
                        UmTrackUtils.umTrackHaveParameter(mContext, "index_adl", "广告轮播");
                    }
                    // Navigation happens first, then the clicked image URL is cached through
                    // setSplashAd.
                    goWebOrPost(bannerBean);
                    mConfig.setSplashAd(bannerBean.fileUrl);
                }
            });
            //开始调用
            banner.start();
        }
    }

    @Override
    public void getStationInforSuccess(SwitchStationBean.ListBean bean) {
        mConfig.setStationIsOpenEtc(bean.isOpenEtcPay());
        if (bean.isOpenEtcPay()) {
            tvEtcPay.setVisibility(View.VISIBLE);
        } else {
            tvEtcPay.setVisibility(View.GONE);
        }
        if (bean.isOpenCarNoPay()) {
            tvCarNoPay.setVisibility(View.VISIBLE);
        } else {
            tvCarNoPay.setVisibility(View.GONE);
        }

        mConfig.hasOpenCNCBPay(bean.isOpenCNCBPay());

    }

    @Override
    public void getStationInforFailed(String reason) {
        // The failure reason is shown as a short toast, and the entries keep their current
        // visibility.
        ToastUitl.showShort(reason);
    }

    /**
     * Routes a banner by forwardType: "0" opens linkAddr in PayWebActivity, "2" opens the forum
     * post whose id is linkAddr (skipped when empty), "3" opens linkAddr with the user token
     * appended. A null item, a null type or any other type does nothing, and because "0" cannot
     * match the later checks, at most one branch runs.
     */
    private void goWebOrPost(BannerBean item){
        if(item == null)return;
        if(item.forwardType == null) return;

        //跳转类型：0链接URL，2帖子，3带token的网页
        if("0".equals(item.forwardType)){
            String loadUrl = item.linkAddr;
            Intent intent = new Intent(mContext, PayWebActivity.class);
            intent.putExtra("loadUrl", loadUrl);
            startActivity(intent);
        }
        if("2".equals(item.forwardType)){
            String strArticleId = item.linkAddr;
            if(TextUtils.isEmpty(strArticleId)) return;
            ForumDetailsActivity.startAction(mContext, strArticleId);
        }else if("3".equals(item.forwardType)){
            String loadUrl = item.linkAddr;
            Intent intent = new Intent(mContext, PayWebActivity.class);
            // For linkAddr "page" and token "abc", the loaded address is "page?token=abc".
            intent.putExtra("loadUrl", loadUrl + "?token=" + mConfig.getUserToken());
            startActivity(intent);
        }
    }

    @Override
    public void loadBannerFailed(String reason) {
        // Reset so the next loadData sends the banner request again.
        bannerSuccess = false;
        banner.setVisibility(View.GONE);
    }


    @Override
    public void readCountSuccess(String string) {

    }

    @Override
    public void readCountFailed(String reason) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case VALUE_INT_CARD_LIST_RESULT_CODE:
                if (data == null) {
                    return;
                }
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                String isCard = bundle.getString("isCard");
                if (TextUtils.isEmpty(isCard)) {
                    return;
                }
                if (Integer.parseInt(isCard) == 0) {
                    mConfig.setBindCardStatus("0");
                    mAppPresenter.updateUserStatus(mConfig.getUserId(), 0,getActivity());
                } else {
                    mConfig.setBindCardStatus("1");
                    mAppPresenter.updateUserStatus(mConfig.getUserId(), 1,getActivity());
                }
                break;
        }
    }

    private void registerAvatarModifyEvent() {
        // Bus messages are observed on the main thread because the handlers touch views. Type 6
        // reloads the avatar, 8 the nickname and 18 the plate, each re-read from mConfig rather
        // than from the message; other types are ignored.
        mDisposable = RxBus.getInstance().toObservable(RxBusMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxBusMessage>() {
                    @Override
                    public void accept(RxBusMessage rxBusMessage) throws Exception {
                        if (rxBusMessage.getMessageType() == 6) {
                            Glide.with(getActivity())
                                    .load(mConfig.getUserAvatar())
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                            .error(R.mipmap.icon_user_header))
                                    .into(mIvAvatar);
                        } else if (rxBusMessage.getMessageType() == 8) {
                            tvUserName.setText(mConfig.getNickName());
                        }else if (rxBusMessage.getMessageType() == 18){
                            tvUserPlateNnumber.setText(mConfig.getCarNo());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops bus events from updating views after the fragment is destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void getThemeSuccess(ThemeBean bean) {
        if (bean!=null) {
            mConfig.setThemeId(bean.getThemeId());
            setViewTheme(mConfig.getThemeId());
        }

    }

    @Override
    public void getThemeFailed(String reason) {
        // Clears the cached theme with -1 and applies it, which falls through to the default skin.
        mConfig.setThemeId(-1);
        setViewTheme(mConfig.getThemeId());
    }

    /**
     * 切换主题
     */
    private void setViewTheme(int themeId){
        // Any id other than 2, 3 or 4, including -1, takes the default skin. Skins 2 and 4 use
        // white text, a light split line and the white edit icon, and 4 reuses skin 2's settings
        // and car icons, differing only in the header background; the default skin and skin 3 use
        // dark text.
        switch (themeId){
            default: //默认皮肤
                ViewUtils.setViewImageResource(ivMineTop,R.mipmap.mine_bg);
                ViewUtils.setViewImageResource(ivRight,R.mipmap.mine_setting);
                ViewUtils.setViewTextColor(tvUserName,getResources().getColor(R.color.c212121));
                ViewUtils.setViewTextColor(tvUserPhone,getResources().getColor(R.color.c212121));
                ViewUtils.setViewTextColor(tvMemberCategory,getResources().getColor(R.color.c212121));
                ViewUtils.setViewTextColor(tvUserPlateNnumber,getResources().getColor(R.color.c212121));
                ViewUtils.setViewBackgroundColor(viewSplitLine,getResources().getColor(R.color.c212121));
                ViewUtils.setCompoundDrawables(mContext,tvUserPlateNnumber,R.mipmap.ic_my_car_num);
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.ic_modify_user_infor,0);
                break;
            case 2: //主题皮肤2
                ViewUtils.setViewImageResource(ivMineTop,R.mipmap.mine_bg_2);
                ViewUtils.setViewImageResource(ivRight,R.mipmap.mine_setting_2);
                ViewUtils.setViewTextColor(tvUserName,getResources().getColor(R.color.white));
                ViewUtils.setViewTextColor(tvUserPhone,getResources().getColor(R.color.white));
                ViewUtils.setViewTextColor(tvMemberCategory,getResources().getColor(R.color.white));
                ViewUtils.setViewTextColor(tvUserPlateNnumber,getResources().getColor(R.color.white));
                ViewUtils.setViewBackgroundColor(viewSplitLine,getResources().getColor(R.color.cEBEBEB));
                ViewUtils.setCompoundDrawables(mContext,tvUserPlateNnumber,R.mipmap.ic_my_car_num_2);
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.ic_modify_user_infor_white,0);
                break;
            case 3: //主题皮肤3
                ViewUtils.setViewImageResource(ivMineTop,R.mipmap.mine_bg_3);
                ViewUtils.setViewImageResource(ivRight,R.mipmap.mine_setting_3);
                ViewUtils.setViewTextColor(tvUserName,getResources().getColor(R.color.c212121));
                ViewUtils.setViewTextColor(tvUserPhone,getResources().getColor(R.color.c212121));
                ViewUtils.setViewTextColor(tvMemberCategory,getResources().getColor(R.color.c212121));
                ViewUtils.setViewTextColor(tvUserPlateNnumber,getResources().getColor(R.color.c212121));
                ViewUtils.setViewBackgroundColor(viewSplitLine,getResources().getColor(R.color.c212121));
                ViewUtils.setCompoundDrawables(mContext,tvUserPlateNnumber,R.mipmap.ic_my_car_num_3);
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.ic_modify_user_infor,0);
                break;
            case 4: //主题皮肤4
                ViewUtils.setViewImageResource(ivMineTop,R.mipmap.mine_bg_4);
                ViewUtils.setViewImageResource(ivRight,R.mipmap.mine_setting_2);
                ViewUtils.setViewTextColor(tvUserName,getResources().getColor(R.color.white));
                ViewUtils.setViewTextColor(tvUserPhone,getResources().getColor(R.color.white));
                ViewUtils.setViewTextColor(tvMemberCategory,getResources().getColor(R.color.white));
                ViewUtils.setViewTextColor(tvUserPlateNnumber,getResources().getColor(R.color.white));
                ViewUtils.setViewBackgroundColor(viewSplitLine,getResources().getColor(R.color.cEBEBEB));
                ViewUtils.setCompoundDrawables(mContext,tvUserPlateNnumber,R.mipmap.ic_my_car_num_2);
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.ic_modify_user_infor_white,0);
                break;
        }
    }

    @Override
    public void hasGradePrizeSuccess(GradePrize bean) {
        gradePrize=bean;
        if (bean!=null){
            if (!TextUtils.isEmpty(bean.getMonthlyPartakeId())){
                ivMonthWelfare.setVisibility(View.VISIBLE);
            }else ivMonthWelfare.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(bean.getUpgradePartakeId())){
                ivGradeWelfare.setVisibility(View.VISIBLE);
            }else ivGradeWelfare.setVisibility(View.GONE);

        }else {
            ivMonthWelfare.setVisibility(View.GONE);
            ivGradeWelfare.setVisibility(View.GONE);
        }

    }

    @Override
    public void hasGradePrizeFailed(String reason) {
        // Hides both images and leaves gradePrize as it was; with both images hidden, neither
        // welfare click can be reached.
        ivMonthWelfare.setVisibility(View.GONE);
        ivGradeWelfare.setVisibility(View.GONE);
    }
}
