/*
 * Shows the mall home page: a banner carousel and three product grids, one each for online goods,
 * redemption vouchers and points goods. lazyLoad sends one banner request and one product request
 * per type through the presenter, and the responses come back through the IMallView callbacks in
 * any order. Each product callback fills its grid, or hides that grid's section when the list is
 * empty. requestCount shows the shared placeholder only after all three product responses have
 * come back and every section is hidden. Pull-to-refresh resets the shared state and repeats the
 * same requests, and clicks open either the full product list or a product detail screen.
 */
package cn.elrodex.walker.ui.mall.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPFragment;
import cn.elrodex.walker.model.BannerBean;
import cn.elrodex.walker.model.MallProductBean;
import cn.elrodex.walker.ui.forum.controller.ForumDetailsActivity;
import cn.elrodex.walker.ui.home.controller.PayWebActivity;
import cn.elrodex.walker.ui.imagepicker.util.Utils;
import cn.elrodex.walker.ui.mall.adapter.MallProductAdapter;
import cn.elrodex.walker.ui.mall.presenter.MallHomePresenter;
import cn.elrodex.walker.ui.mall.view.IMallView;
import cn.elrodex.walker.utils.GlideUtil.GlideImageLoader4Banner;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.view.PlaceholderView;
import cn.elrodex.walker.view.TitleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商城首页
 */
public class MallHomeFragment extends BaseMVPFragment<IMallView, MallHomePresenter>
        implements View.OnClickListener, IMallView, OnBannerListener, MallProductAdapter.HotProductClickListener, OnRefreshListener {

    /**
     * Product type codes. The same value goes to the presenter request, the adapter constructor
     * and AllProductActivity, and is matched again in loadMallProductSuccess to pick the section.
     */
    public static final int MALL_ONLINE = 2; //线上商品
    public static final int MALL_REDUMPTION = 3; //兑换礼券
    public static final int MALL_INTEGRAL = 1; //积分商品

    private RecyclerView rvIntegralMall;
    private RecyclerView rvRedumptionMall;
    private RecyclerView rvOnlineMall;
    private MallProductAdapter mIntegralMallAdapter;
    private MallProductAdapter mRedumptMallAdapter;
    private MallProductAdapter mOnlineMallAdapter;
    private Banner banner;
    private PlaceholderView mPVPlaceholder;
    private List<BannerBean> bannerList;
    /**
     * Product responses still to arrive. It starts at 3 to match the three loadMallProductData
     * calls and is reset to 3 on each refresh.
     */
    private int requestCount = 3;
    private SmartRefreshLayout mRefresh;
    private LinearLayout llIntegralMall;
    private LinearLayout llRedumptionMall;
    private LinearLayout llOnlineMall;
    private TextView tvMoreIntegralMall;
    private TextView tvMoreRedumptionMall;
    private TextView tvMoreOnlineMall;
    private LinearLayout llMall;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_home_mall;
    }

    @Override
    protected void lazyLoad() {
        // Skipped once data is marked initiated. onRefresh clears the flag first, so a refresh
        // always runs the four requests again.
        if (!isDataInitiated) {
            // Banner and product requests are independent, and their callbacks may arrive in any
            // order.
            mAppPresenter.loadBanner(getActivity(), mConfig.getEnterpriseId(), mConfig.getSelectStationId());
            mAppPresenter.loadMallProductData(mConfig.getEnterpriseId(), mConfig.getSelectStationId(), getActivity(), MallHomeFragment.MALL_ONLINE);
            mAppPresenter.loadMallProductData(mConfig.getEnterpriseId(), mConfig.getSelectStationId(), getActivity(), MallHomeFragment.MALL_REDUMPTION);
            mAppPresenter.loadMallProductData(mConfig.getEnterpriseId(), mConfig.getSelectStationId(), getActivity(), MallHomeFragment.MALL_INTEGRAL);
        }
    }

    @Override
    protected void initViews() {
        initView(getRootView());
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(getActivity(), "index_main_mall", "商城页");
    }

    private void initView(View mRootView) {
        // 标题
        new TitleView(getActivity(), mRootView, "商城")
                .setBgColor(getResources().getColor(R.color.cFFE100));

        banner = (Banner) mRootView.findViewById(R.id.main_mall_banner);
        mRefresh = (SmartRefreshLayout) mRootView.findViewById(R.id.mall_home_content_refresh);
        tvMoreOnlineMall = (TextView) mRootView.findViewById(R.id.tv_more_online_mall);
        rvOnlineMall = (RecyclerView) mRootView.findViewById(R.id.rv_mall_online);

        tvMoreIntegralMall = (TextView) mRootView.findViewById(R.id.tv_more_integral_mall);
        rvRedumptionMall = (RecyclerView) mRootView.findViewById(R.id.rv_mall_redemption);
        tvMoreRedumptionMall = (TextView) mRootView.findViewById(R.id.tv_more_redemption_mall);
        rvIntegralMall = (RecyclerView) mRootView.findViewById(R.id.rv_mall_integral);
        llOnlineMall = (LinearLayout) mRootView.findViewById(R.id.ll_mall_online);
        llRedumptionMall = (LinearLayout) mRootView.findViewById(R.id.ll_mall_redemption);
        llIntegralMall = (LinearLayout) mRootView.findViewById(R.id.ll_mall_integral);
        llMall = (LinearLayout) mRootView.findViewById(R.id.ll_mall);
        mPVPlaceholder = (PlaceholderView) mRootView.findViewById(R.id.pv_placeholder);

        tvMoreRedumptionMall.setOnClickListener(this);
        tvMoreIntegralMall.setOnClickListener(this);
        tvMoreOnlineMall.setOnClickListener(this);

        // Each product section is a two-column grid.
        rvOnlineMall.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvIntegralMall.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvRedumptionMall.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        //解决动画与刷新
        SimpleItemAnimator animator = (SimpleItemAnimator) rvOnlineMall.getItemAnimator();
        // Turning off change animations makes items updated by setNewList redraw in place instead
        // of cross-fading on every refresh.
        animator.setSupportsChangeAnimations(false);
        rvOnlineMall.setAdapter(mOnlineMallAdapter = new MallProductAdapter(MALL_ONLINE));

        SimpleItemAnimator animator2 = (SimpleItemAnimator) rvIntegralMall.getItemAnimator();
        animator2.setSupportsChangeAnimations(false);
        rvIntegralMall.setAdapter(mIntegralMallAdapter = new MallProductAdapter(MALL_INTEGRAL));

        SimpleItemAnimator animator3 = (SimpleItemAnimator) rvRedumptionMall.getItemAnimator();
        animator3.setSupportsChangeAnimations(false);
        rvRedumptionMall.setAdapter(mRedumptMallAdapter = new MallProductAdapter(MALL_REDUMPTION));

        // One listener serves all three adapters. The click callback also receives the product
        // type, but routing only uses the bean's presentType.
        mOnlineMallAdapter.setOnHotProductClickListener(this);
        mIntegralMallAdapter.setOnHotProductClickListener(this);
        mRedumptMallAdapter.setOnHotProductClickListener(this);
        mRefresh.setOnRefreshListener(this);
        // Only pull-down refresh is used; load-more is off.
        mRefresh.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        // The banner height comes from the screen width at a 348:133 ratio, multiplying before the
        // integer division. For example, a 1080 px wide screen gives 1080 * 133 / 348 = 412 px.
        DisplayMetrics mScreenPix = Utils.getScreenPix(getActivity());
        /**设置banner高度，宽高比为348：133 */
        banner.getLayoutParams().height = mScreenPix.widthPixels * 133 / 348;

    }


    @Override
    public void onClick(View v) {
        // Each "more" link opens AllProductActivity with its section's type code.
        switch (v.getId()) {
            case R.id.tv_more_redemption_mall:
                AllProductActivity.jump2Me(getActivity(), MALL_REDUMPTION);
                break;
            case R.id.tv_more_integral_mall:
                AllProductActivity.jump2Me(getActivity(), MALL_INTEGRAL);
                break;
            case R.id.tv_more_online_mall:
                AllProductActivity.jump2Me(getActivity(), MALL_ONLINE);
                break;
            default:
                break;
        }
    }

    @Override
    protected MallHomePresenter createPresenter() {
        return new MallHomePresenter();
    }

    @Override
    public void loadBannerSuccess(List<BannerBean> bannerBean) {
        // Any response ends the refresh spinner. An empty or null list returns early, so the
        // banner keeps its earlier images and its default background.
        mRefresh.finishRefresh();
        if (bannerBean == null || bannerBean.size() == 0) {
            return;
        }
        // Resource id 0 clears the view's background, so the placeholder background does not show
        // behind the loaded images.
        banner.setBackgroundResource(0);
        bannerList = bannerBean;
        List<String> images = new ArrayList<>();
        // URLs are added in bannerList order, so the position passed to OnBannerClick indexes
        // straight into bannerList.
        for (int i = 0; i < bannerList.size(); i++) {
            images.add(bannerList.get(i).fileUrl);
        }
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new GlideImageLoader4Banner(5));
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // With autoplay on, each image stays for 3000 ms before the banner moves to the next one.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setOnBannerListener(this);
        banner.start();
    }

    @Override
    public void loadBannerFailed(String reason) {

    }

    @Override
    public void loadMallProductSuccess(List<MallProductBean> result, int productType) {
        mRefresh.finishRefresh();
        // Only this callback counts down. A failed product request leaves the count above zero, so
        // the empty placeholder is not shown for that round.
        requestCount--;
        // Any non-empty list shows the mall container and hides the placeholder, even if other
        // sections come back empty later.
        if (result != null && result.size() > 0) {
            llMall.setVisibility(View.VISIBLE);
            mPVPlaceholder.hidePlaceholderView();
            switch (productType) {
                case MallHomeFragment.MALL_INTEGRAL:
                    llIntegralMall.setVisibility(View.VISIBLE);
                    mIntegralMallAdapter.setNewList(result);
                    break;
                case MallHomeFragment.MALL_REDUMPTION:
                    llRedumptionMall.setVisibility(View.VISIBLE);
                    mRedumptMallAdapter.setNewList(result);
                    break;
                case MallHomeFragment.MALL_ONLINE:
                    llOnlineMall.setVisibility(View.VISIBLE);
                    mOnlineMallAdapter.setNewList(result);
                    break;
            }
        } else {
            switch (productType) {
                case MallHomeFragment.MALL_INTEGRAL:
                    llIntegralMall.setVisibility(View.GONE);
                    break;
                case MallHomeFragment.MALL_REDUMPTION:
                    llRedumptionMall.setVisibility(View.GONE);
                    break;
                case MallHomeFragment.MALL_ONLINE:
                    llOnlineMall.setVisibility(View.GONE);
                    break;
            }

            // Example: online returns empty (count 2, hidden), redemption empty (1, hidden), then
            // integral empty (0, hidden). All three are GONE, so the placeholder appears. If any
            // earlier list had items, its section is VISIBLE and the check fails.
            if (requestCount == 0 && llIntegralMall.getVisibility() == View.GONE
                    && llOnlineMall.getVisibility() == View.GONE && llRedumptionMall.getVisibility() == View.GONE) {
                llMall.setVisibility(View.GONE);
                mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_network, "油站暂未上架商品！");
            }
        }
    }

    @Override
    public void loadMallProductFailed(String reason, int productType) {
        mRefresh.finishRefresh();
    }

    @Override
    public void OnBannerClick(int position) {
        UmTrackUtils.umTrackHaveParameter(getActivity(), "index_ad3", "车友会广告轮播");
        // bannerList is set only after a non-empty banner response, and its order matches the
        // images given to the banner.
        BannerBean bannerBean = bannerList.get(position);
        if (bannerBean == null) return;

        HashMap<String, String> map = new HashMap<>();
        map.put("banner_click_add", bannerBean.linkAddr);
        UmTrackUtils.umTrackHaveParameterMap(getActivity(), "index_bannerclick", map, "banner点击");

        // forwardType "0" opens linkAddr as a web page. "1" does nothing. "2" treats linkAddr as
        // an article id and opens it only when the id is non-empty.
        if ("0".equals(bannerBean.forwardType)) {//跳转h5
            String strUrl = bannerBean.linkAddr;
            Intent mIntentWeb = new Intent(getActivity(), PayWebActivity.class);
            mIntentWeb.putExtra("loadUrl", strUrl);
            startActivity(mIntentWeb);
        } else if ("1".equals(bannerBean.forwardType)) {//跳转app内部某个功能界面
        } else if ("2".equals(bannerBean.forwardType)) { //资讯
            String strArticleId = bannerBean.linkAddr;
            if (TextUtils.isEmpty(strArticleId)) return;
            ForumDetailsActivity.startAction(getActivity(), strArticleId);
        }
    }

    @Override
    public void hotProductItemClick(MallProductBean bean, int productType) {
        // Items with presentType 2 open ProductDetailActivity, and every other value opens
        // ElectProductDetailsActivity, both keyed by activityId.
        if (bean.getPresentType() == 2) {
            ProductDetailActivity.jump2Me(getActivity(), bean.getActivityId());
        } else {
            ElectProductDetailsActivity.jump2Me(getActivity(), bean.getActivityId());
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Both resets must come before lazyLoad: the flag lets the requests run, and the counter
        // restarts for the new round of three product responses.
        isDataInitiated = false;
        requestCount = 3;
        lazyLoad();
    }
}
