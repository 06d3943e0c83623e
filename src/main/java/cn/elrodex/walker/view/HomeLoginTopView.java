/*
 * Builds the logged-in home header: a banner carousel, balance and score text, the station name, a
 * horizontal oil price list, a five-column attendance grid and several shortcut entries. initView
 * inflates the layout once and wires the clicks. Plain taps go through onClick, while the refuel
 * and recharge buttons use throttled Rx streams. Most taps go to OnLoginQuickListener and banner
 * taps go to OnLoginBannerListener, while the voucher and car certification entries open
 * activities directly. The host pushes data in through the show and update methods, and onClick
 * reads the result last stored by showCarCert.
 */
package cn.elrodex.walker.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.model.BannerBean;
import cn.elrodex.walker.ui.gas.controller.ExclusiveBenefitsActivity;
import cn.elrodex.walker.ui.home.adapter.HorizontalItemDecoration;
import cn.elrodex.walker.ui.home.adapter.OilPriceAdapter;
import cn.elrodex.walker.ui.home.adapter.SpaceItemDecoration;
import cn.elrodex.walker.ui.home.adapter.UserAttendAdapter;
import cn.elrodex.walker.ui.home.controller.CarCertListActivity;
import cn.elrodex.walker.ui.home.controller.CarCertResultActivity;
import cn.elrodex.walker.ui.home.model.CarCertResult;
import cn.elrodex.walker.ui.home.model.OilPriceBean;
import cn.elrodex.walker.ui.home.model.UserAttendBean;
import cn.elrodex.walker.utils.GlideUtil.GlideImageLoader4Banner;
import cn.elrodex.walker.utils.ViewUtils;

import com.jakewharton.rxbinding2.view.RxView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeLoginTopView extends LinearLayoutCompat implements View.OnClickListener {
    private Context mContext;
    private View mView;
    private Banner banner;
    /**
     * Holds the last list passed to showBanner. The banner click handler sends it along with the
     * tapped position, and its order matches the image URLs built from it.
     */
    private List<BannerBean> mBannerList;
    /**
     * 用户余额
     */
    private TextView mTVHomeTopBalance;
    /**
     * 用户积分
     */
    private TextView mTVHomeTopScore;
    /**
     * 服务站
     */
    private TextView gasStationName;
    private RecyclerView rvOilPrice;
    private OilPriceAdapter oilPriceAdapter;
    /**
     * Read at the moment of each tap by onClick and by the Rx subscriptions, so it can be set
     * after initView has run.
     */
    private OnLoginQuickListener mOnLoginQuickListener;
    private OnLoginBannerListener mOnLoginBannerListener;
    private TextView tvRefuel;
    private TextView tvRecharge;
    private ConstraintLayout welfareVoucher;
    private RecyclerView rvUserAttend;
    private UserAttendAdapter userAttendAdapter;
    private ImageView ivFirstRecharge;
    private LinearLayout llCalculator;
    private ImageView ivCarCert;
    /**
     * Holds the result last given to showCarCert, which may be null. onClick chooses which screen
     * to open from its certified status.
     */
    private CarCertResult carCertResult;

    public void setOnLoginBannerListener(OnLoginBannerListener onLoginBannerListener) {
        mOnLoginBannerListener = onLoginBannerListener;
    }

    public void setOnLoginQuickListener(OnLoginQuickListener onNoLoginQuickListener) {
        mOnLoginQuickListener = onNoLoginQuickListener;
    }

    public HomeLoginTopView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public HomeLoginTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        // The inflated layout has no parent at inflate time, so its size inside this view comes
        // from these wrap-content params passed to addView.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_login_top, null);
        banner = mView.findViewById(R.id.main_banner);
        mTVHomeTopScore = mView.findViewById(R.id.tv_intergral);
        mTVHomeTopBalance = mView.findViewById(R.id.tv_balance);
        ivFirstRecharge = mView.findViewById(R.id.iv_first_recharge);
        // 会员码
        mView.findViewById(R.id.ll_member_code).setOnClickListener(this);
        // 查看服务站
        mView.findViewById(R.id.tv_check_station).setOnClickListener(this);
        // 加油卡充值
        mView.findViewById(R.id.tv_home_oilcard_recharge).setOnClickListener(this);
        gasStationName = mView.findViewById(R.id.tv_home_page_station_name);
        rvOilPrice = mView.findViewById(R.id.rv_oil_price);
        tvRefuel = mView.findViewById(R.id.tv_home_key_refuel);
        // This is the same view that was given this class as its click listener above. It also
        // gets a throttled Rx stream in registerRxjavaClicksEvent, and onClick has no case for its
        // id.
        tvRecharge = mView.findViewById(R.id.tv_home_oilcard_recharge);
        welfareVoucher = mView.findViewById(R.id.welfare_voucher);
        llCalculator = mView.findViewById(R.id.ll_calculator);
        // Must come after tvRefuel and tvRecharge are looked up, because the Rx streams subscribe
        // to those views.
        registerRxjavaClicksEvent();

        LinearLayoutManager oilLayoutManager = new LinearLayoutManager(mContext);
        rvOilPrice.setHasFixedSize(true);
        // The oil price row is a horizontal strip with nested scrolling turned off, so it does not
        // take part in the parent's nested scrolling.
        rvOilPrice.setNestedScrollingEnabled(false);
        oilLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvOilPrice.setLayoutManager(oilLayoutManager);
        rvOilPrice.addItemDecoration(new HorizontalItemDecoration(5,mContext));
        oilPriceAdapter = new OilPriceAdapter(mContext);
        rvOilPrice.setAdapter(oilPriceAdapter);

        rvUserAttend = mView.findViewById(R.id.rv_user_attend);
        // Lays out the attendance entries five per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        rvUserAttend.setLayoutManager(gridLayoutManager);
        rvUserAttend.addItemDecoration(new SpaceItemDecoration(6, 5, mContext));
        userAttendAdapter = new UserAttendAdapter(mContext);
        rvUserAttend.setAdapter(userAttendAdapter);

        ivCarCert = mView.findViewById(R.id.iv_car_cert);
        ivCarCert.setOnClickListener(this);
        welfareVoucher.setOnClickListener(this);
        llCalculator.setOnClickListener(this);
        addView(mView, params);
    }

    private void registerRxjavaClicksEvent() {
        // throttleFirst passes the first click and drops the rest for two seconds. For example,
        // taps at 0 s, 1 s and 2.5 s give callbacks at 0 s and 2.5 s.
        RxView.clicks(tvRefuel).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(aVoid -> mOnLoginQuickListener.onClickLoginQuickAKeyRefuel());
        RxView.clicks(tvRecharge).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(aVoid -> mOnLoginQuickListener.onClickLoginQuickOilCardRecharge());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_member_code:
                mOnLoginQuickListener.onClickLoginQuickMemberCode();
                break;
            case R.id.tv_check_station:
                mOnLoginQuickListener.onClickLoginQuickCheckStation();
                break;
            case R.id.welfare_voucher:
                mContext.startActivity(new Intent(mContext, ExclusiveBenefitsActivity.class));
                break;
            case R.id.ll_calculator:
                mOnLoginQuickListener.onClickLoginCalculator();
                break;
            case R.id.iv_car_cert:
                int certifiedStatus = carCertResult.getCertifiedStatus();
                // Statuses 2, 3 and 4 open the result screen with the stored result. Any other
                // status, for example 1, opens the certification list instead.
                if (certifiedStatus == 2 || certifiedStatus == 3 || certifiedStatus == 4) {
                    CarCertResultActivity.openActivity(mContext, carCertResult);
                    break;
                } else {
                    CarCertListActivity.openActivity(mContext);
                }
                break;
        }
    }

    /**
     * 专属优惠券，隐藏入口
     *
     * @param data 服务站id
     */
    public void exclusiveBenefits(String data) {
        // Hides the exclusive voucher entry whatever value is passed.
        welfareVoucher.setVisibility(GONE);
    }

    /**
     * 显示油价
     *
     * @param oilPriceBean 油价信息
     */
    public void showOilPriceDown(List<OilPriceBean> oilPriceBean) {
        // The list is hidden for null or empty data, but the value is handed to the adapter in
        // both cases.
        rvOilPrice.setVisibility(oilPriceBean == null || oilPriceBean.size() <= 0 ? GONE : VISIBLE);
        oilPriceAdapter.setNewData(oilPriceBean);
    }

    /**
     * 更新签到数据
     *
     * @param bean
     */
    public void updateAttend(List<UserAttendBean> bean) {
        userAttendAdapter.setNewData(bean);
    }

    public void showBanner(List<BannerBean> bannerBean) {
        // Null or empty data returns before the banner is touched, so whatever it showed stays in
        // place, including the hidden state set by noBanner.
        if (bannerBean == null || bannerBean.size() == 0) {
            return;
        }
        this.mBannerList = bannerBean;
        List<String> images = new ArrayList<>(); // banner图片集合
        for (int i = 0; i < this.mBannerList.size(); i++) {
            // Images are built in list order, so banner position i refers to mBannerList entry i
            // when a click is reported.
            images.add(this.mBannerList.get(i).fileUrl);
        }
        banner.setVisibility(View.VISIBLE); // 设置可见
        // Clears the placeholder background that noBanner may have set.
        banner.setBackgroundResource(0); // 设置背景
        // 设置banner样式
        this.banner.setBannerStyle(1);
        // 设置图片加载器
        this.banner.setImageLoader(new GlideImageLoader4Banner());
        // 设置图片集合
        this.banner.setImages(images);
        // 设置banner动画效果
        this.banner.setBannerAnimation(Transformer.Default);
        // 设置自动轮播
        this.banner.isAutoPlay(true);
        // 设置轮播时间
        this.banner.setDelayTime(3000);
        // 设置指示器位置（当banner模式中有指示器时）
        this.banner.setIndicatorGravity(6);
        // 设置Banner点击事件
        this.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Taps are dropped while no banner listener is set. The listener is read at tap
                // time.
                if (mOnLoginBannerListener == null) {
                    return;
                }
                mOnLoginBannerListener.onClickLoginBanner(mBannerList, position);
            }
        });
        // banner设置方法全部调用完毕时最后调用
        this.banner.start();
    }

    public void noBanner() {
        banner.setVisibility(GONE);
        // Hides the carousel and puts the placeholder image back as its background; showBanner
        // clears it again.
        banner.setBackgroundResource(R.mipmap.banner);  //设置背景
    }

    public void updateStationName(String data) {
        gasStationName.setText(data);
    }

    public void updateScore(String data) {
        mTVHomeTopScore.setText(data);
    }

    public void updateBalance(String data) {
        mTVHomeTopBalance.setText(data);
    }

    /**
     * Themes 2, 3 and 4 swap in that theme's background images and blank both labels. Any other
     * value, such as 0 or 5, restores the default images and the two labels.
     */
    public void setViewTheme(int themeStyle) {
        switch (themeStyle) {
            case 2:
                ViewUtils.setViewImageResource(tvRefuel, R.mipmap.home_akey_refuel_bg_2);
                ViewUtils.setViewImageResource(tvRecharge, R.mipmap.home_oil_card_recharge_bg_2);
                ViewUtils.setViewText(tvRefuel, "");
                ViewUtils.setViewText(tvRecharge, "");
                break;
            case 3:
                ViewUtils.setViewImageResource(tvRefuel, R.mipmap.home_akey_refuel_bg_3);
                ViewUtils.setViewImageResource(tvRecharge, R.mipmap.home_oil_card_recharge_bg_3);
                ViewUtils.setViewText(tvRefuel, "");
                ViewUtils.setViewText(tvRecharge, "");
                break;
            case 4:
                ViewUtils.setViewImageResource(tvRefuel, R.mipmap.home_akey_refuel_bg_4);
                ViewUtils.setViewImageResource(tvRecharge, R.mipmap.home_oil_card_recharge_bg_4);
                ViewUtils.setViewText(tvRefuel, "");
                ViewUtils.setViewText(tvRecharge, "");
                break;
            default:
                ViewUtils.setViewImageResource(tvRefuel, R.mipmap.home_akey_refuel_bg);
                ViewUtils.setViewImageResource(tvRecharge, R.mipmap.home_oil_card_recharge_bg);
                ViewUtils.setViewText(tvRefuel, "一键买单");
                ViewUtils.setViewText(tvRecharge, "充值");
        }

    }

    /**
     * 设置首冲图标是否显示
     *
     * @param visibility
     */
    public void setFirstRechargeVisibility(int visibility) {
        // Takes a View visibility constant such as VISIBLE or GONE and applies it to the
        // first-recharge icon.
        ivFirstRecharge.setVisibility(visibility);
    }

    /**
     * 车辆认证
     *
     * @param bean
     */
    public void showCarCert(CarCertResult bean) {
        // The result is stored even when it is null or the entry is hidden. The image shows only
        // for a non-null result whose banner flag is not 0.
        this.carCertResult = bean;
        if (bean == null || bean.getShowCertifiedBanner()==0) {
            ivCarCert.setVisibility(GONE);
        } else {
            ivCarCert.setVisibility(VISIBLE);
        }
    }

    public void hideCarCert() {
        // Hides the entry without clearing the stored result that onClick reads.
        ivCarCert.setVisibility(GONE);
    }

    /**
     * Receives taps from the header shortcuts. The refuel and recharge callbacks arrive through
     * the throttled streams, at most once per two seconds each.
     */
    public interface OnLoginQuickListener {
        void onClickLoginQuickMemberCode();

        void onClickLoginQuickCheckStation();

        void onClickLoginQuickAKeyRefuel();

        void onClickLoginQuickOilCardRecharge();

        void onClickLoginCalculator();
    }

    /**
     * Gets the whole banner list with the tapped index, so the receiver looks up the entry itself.
     */
    public interface OnLoginBannerListener {
        void onClickLoginBanner(List<BannerBean> mBannerList, int position);
    }
}
