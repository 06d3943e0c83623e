/*
 * Shows one category of merchants as a pull-to-refresh, load-more list under an auto-playing
 * banner, with the category id read from the fragment arguments. On first lazy load it sets up the
 * banner and the click handlers, then starts a refresh. That refresh resets to page 1 and asks the
 * presenter for merchants near the configured latitude and longitude. Result callbacks replace the
 * list, append a page, show a placeholder or stop further loading, keeping mPageNum in step with
 * the last page that succeeded. A tap on any banner or merchant opens the same WeChat mini-program
 * page.
 */
package cn.elrodex.walker.ui.preferences.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPFragment;
import cn.elrodex.walker.model.BannerBean;
import cn.elrodex.walker.ui.main.MainActivity;
import cn.elrodex.walker.ui.preferences.adapter.MerchListAdapter;
import cn.elrodex.walker.ui.preferences.bean.MerchListBean;
import cn.elrodex.walker.ui.preferences.presenter.MerchListPresenter;
import cn.elrodex.walker.ui.preferences.view.IMerchListView;
import cn.elrodex.walker.utils.GlideUtil.GlideImageLoader4Banner;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.view.PlaceholderView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class MerchListFragment extends BaseMVPFragment<IMerchListView, MerchListPresenter> implements
        IMerchListView,
        View.OnClickListener, OnRefreshLoadMoreListener {

    private Banner mBanner;
    private RecyclerView recyclerView;
    private MainActivity mContext;
    /**
     * Bundle key shared by getInstance and onAttach for the category id.
     */
    private static String VALUE_STRING_ID_KEY = "id_key";
    private PlaceholderView mPVPlaceholder;
    private SmartRefreshLayout mSRLRefresh;
    protected int mPageNum = 1;
    /**
     * Page numbers start at 1; each request asks for mPageSize items.
     */
    protected int mPageSize = 10;
    private MerchListAdapter merchListAdapter;
    public int dictionaryType;

    /**
     * The id goes into the arguments so it survives fragment re-creation and is read back in
     * onAttach.
     */
    public static MerchListFragment getInstance(int dictionaryType) {
        MerchListFragment fragment = new MerchListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(VALUE_STRING_ID_KEY, dictionaryType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity, or this cast throws ClassCastException.
        mContext = (MainActivity) context;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments dictionaryType stays 0.
            dictionaryType = bundle.getInt(VALUE_STRING_ID_KEY);
        }
    }

    @Override
    protected void lazyLoad() {
        // isDataInitiated comes from the base class; when it is already set, nothing is reloaded.
        if (!isDataInitiated) {
            loadData();
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_merch_list;
    }

    @Override
    protected void initViews() {
        initView(getRootView());
    }

    @Override
    protected MerchListPresenter createPresenter() {
        return new MerchListPresenter();
    }

    private void initView(View view) {
        //轮播
        mBanner = view.findViewById(R.id.banner);
        mPVPlaceholder = view.findViewById(R.id.placeholderView);
        mSRLRefresh = view.findViewById(R.id.smart_refresh_layout);
        recyclerView = view.findViewById(R.id.recyclerView);

        LinearLayoutManager articleManager = new LinearLayoutManager(mContext);
        articleManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(articleManager);
        // The adapter receives the category here, so dictionaryType must already be set by
        // onAttach before the views are built.
        merchListAdapter = new MerchListAdapter(mContext,dictionaryType);
        recyclerView.setAdapter(merchListAdapter);
        mSRLRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {

    }

    protected void loadData() {
        // Relies on the banner and adapter created in initView already existing.
        mBanner.setBackgroundResource(0);
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new GlideImageLoader4Banner());
        mBanner.setBannerAnimation(Transformer.Default);
        //设置是否自动轮播
        mBanner.isAutoPlay(true);
        //设置轮播图片间隔时间
        mBanner.setDelayTime(3000);
        //设置指示器位置
        mBanner.setIndicatorGravity(6);

        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                goApplets();
            }
        });

        merchListAdapter.setOnItemClickListener(new MerchListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MerchListBean merchListBean) {
                goApplets();
            }
        });

        // 主动进行刷新
        mSRLRefresh.autoRefresh();
    }

    /**
     * Builds a launch request for a fixed mini-program path and sends it through the WeChat open
     * SDK API; the request is the same whichever banner or item was tapped.
     */
    private void goApplets() {
        String appId = "YOUR_WECHAT_APP_ID"; // 填应用 AppId
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        //拉起小程序页面的路径
        req.path = "pages/tabbar/barIndex";
        if ("debug_dev".equals("release")) {
            req.miniprogramType = 1;// 可选打开 开发版，体验版和正式版
        } else if ("debug_test".equals("release")) {
            req.miniprogramType = 2;
        } else {
            req.miniprogramType = 0;
        }
        api.sendReq(req);
    }

    @Override
    public void onLoadBannerSuccess(List<BannerBean> data) {
        // A null or empty list leaves the banner as it was; otherwise each entry's fileUrl becomes
        // one slide, in list order, and the banner is started.
        if (data != null && data.size() > 0) {
            List<String> imgList = new ArrayList<>();
            for (BannerBean banner : data) {
                imgList.add(banner.fileUrl);
            }
            mBanner.setImages(imgList);
            mBanner.start();
        }
    }

    @Override
    public void onLoadBannerFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        mBanner.stopAutoPlay();
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * 请求商户列表数据接口
     */
    private void requestLoadData() {
        // Asks for page mPageNum of size mPageSize for the current category, at the coordinates
        // held in mConfig.
        mAppPresenter.getMerchList(getActivity(), mConfig.getLat(), mConfig.getLng(), dictionaryType, mPageNum, mPageSize);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request and onLoadMoreFail undoes it: a failed fetch of
        // page 3 returns mPageNum to 2, so the next pull asks for page 3 again.
        mPageNum++;
        requestLoadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh always restarts from the first page.
        mPageNum = 1;
        requestLoadData();
    }

    /**
     * 下拉刷新请求数据成功
     */
    public void onRefreshSuccess(List<MerchListBean> list) {
        recyclerView.setVisibility(View.VISIBLE);
        mPVPlaceholder.hidePlaceholderView();
        // Re-enables load-more, which onLoadMoreEnd may have switched off for the previous list.
        mSRLRefresh.setEnableLoadMore(true);
        merchListAdapter.setNewList(list);
        mSRLRefresh.finishRefresh();
    }

    /**
     * 下拉刷新请求数据失败
     */
    public void onRefreshFail() {
        mSRLRefresh.finishRefresh();
        // Tapping the failure placeholder hides it and starts a new refresh; each failure installs
        // a fresh listener in place of the last one.
        mPVPlaceholder.setOnClickListener(v -> {
            mPVPlaceholder.hidePlaceholderView();
            // 主动进行刷新
            mSRLRefresh.autoRefresh();
        });
        recyclerView.setVisibility(View.GONE);
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_network, "数据加载失败，请重试");
    }

    /**
     * 下拉刷新请求数据为空
     */
    public void onRefreshNoData() {
        // Unlike onRefreshFail, this installs no click listener on the placeholder.
        mSRLRefresh.finishRefresh();
        recyclerView.setVisibility(View.GONE);
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无数据");
    }

    /**
     * 加载更多请求数据成功
     */
    public void onLoadMoreSuccess(List<MerchListBean> list) {
        mSRLRefresh.finishLoadMore();
        // A null or empty page only ends the load-more animation and leaves the rows unchanged.
        if (list != null && list.size() > 0) {
            merchListAdapter.addData(list);
        }
    }

    /**
     * 加载更多请求数据没有更多了数据
     */
    public void onLoadMoreEnd() {
        // Load-more stays off until the next successful refresh turns it back on.
        mSRLRefresh.setEnableLoadMore(false);
    }

    /**
     * 加载更多请求数据失败
     */
    public void onLoadMoreFail() {
        mPageNum--;
        mSRLRefresh.finishLoadMore();
    }
}
