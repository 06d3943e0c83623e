/*
 * Lists stations for the enterprise near the stored latitude and longitude, and hands the tapped
 * one back to the caller through setResult. A request for page 1 is made on create, on
 * pull-to-refresh and on a tap of the placeholder. Load-more is disabled, so no other page is ever
 * requested. Both presenter callbacks end the refresh and then either fill the adapter or show a
 * placeholder. A row's navigation action opens GasDeviActivity when the station has positive
 * coordinates.
 */
package cn.elrodex.walker.ui.home.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.AppApplication;
import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.ui.gas.controller.GasDeviActivity;
import cn.elrodex.walker.ui.home.adapter.ChooseStationAdapter;
import cn.elrodex.walker.ui.home.adapter.CommonItemDecoration;
import cn.elrodex.walker.ui.home.model.SwitchStationBean;
import cn.elrodex.walker.ui.home.persenter.ChooseStationPresenter;
import cn.elrodex.walker.ui.home.view.IChooseStationView;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.view.PlaceholderView;
import cn.elrodex.walker.view.TitleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ChooseStationActivity extends BaseMVPActivity<IChooseStationView, ChooseStationPresenter> implements IChooseStationView, OnRefreshListener, View.OnClickListener, ChooseStationAdapter.OnItemClickChooseStationListener {

    private SmartRefreshLayout mSRLMessageContentRefresh;

    private RecyclerView rvStationArticle;

    private PlaceholderView mPVPlaceholder;

    private ChooseStationAdapter adpter;

    /**
     * Assigned in initData before the first request. onClick and onRefresh read it, so both rely
     * on initData having run.
     */
    protected Config mConfig;

    /**
     * Set to 1 before every request, and nothing in this class increments it.
     */
    private int mPageNum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_station);
        initView();
        initData();

        UMCustomEvents();
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_choose_station", "切换站点");
    }

    private void initView() {
        new TitleView(this, "站点切换")
                .showBackButton();
        mSRLMessageContentRefresh = (SmartRefreshLayout) findViewById(R.id.srl_message_content_refresh);
        rvStationArticle = (RecyclerView) findViewById(R.id.rv_message);
        mPVPlaceholder = (PlaceholderView) findViewById(R.id.pv_placeholder);

        LinearLayoutManager m = new LinearLayoutManager(this);
        adpter = new ChooseStationAdapter(this);
        rvStationArticle.setLayoutManager(m);
        rvStationArticle.addItemDecoration(new CommonItemDecoration(30, 30, 30));
        rvStationArticle.setAdapter(adpter);
        // Registering this activity routes row taps to ChooseStationItemClick and navigation taps
        // to GasDavigation.
        adpter.setListener(this);

        mPVPlaceholder.setOnClickListener(this);
        mSRLMessageContentRefresh.setOnRefreshListener(this);
        // With load more off, only refresh requests are made, which matches the fixed page number.
        mSRLMessageContentRefresh.setEnableLoadMore(false);

    }

    private void initData() {
        mConfig = AppApplication.Companion.getAppApplication().getConfig();
        mPageNum = 1;
        appPresenter.getStationList(this,mConfig.getEnterpriseId(),mConfig.getLat(),mConfig.getLng(),mPageNum);
    }

    @Override
    public void ChooseStationItemClick(SwitchStationBean.ListBean article) {
        // Reuses the launching intent as the result. Its original extras go back together with the
        // new "station" extra, under RESULT_OK.
        Intent intent = getIntent();
        intent.putExtra("station",article);
        setResult(RESULT_OK,intent);
        ChooseStationActivity.this.finish();
    }

    /**
     * 导航到加油站
     * @param article
     */
    @Override
    public void GasDavigation(SwitchStationBean.ListBean article) {
        // Both coordinates must be above zero. A null station, zero or negative values show the
        // toast instead; for example, lat 0 with lng 116 is rejected.
        if (article  != null && article.getLat() > 0 && article.getLng() > 0){
            GasDeviActivity.openActivity(this,article);
        } else {
            ToastUitl.showShort("未获取到经纬度数据！");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pv_placeholder:
                mPageNum = 1;
                appPresenter.getStationList(this,mConfig.getEnterpriseId(),mConfig.getLat(),mConfig.getLng(),mPageNum);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPageNum = 1;
        appPresenter.getStationList(this,mConfig.getEnterpriseId(),mConfig.getLat(),mConfig.getLng(),mPageNum);
    }


    @Override
    protected ChooseStationPresenter createPresenter() {
        return new ChooseStationPresenter();
    }

    @Override
    public void getLoadStationSuccess(SwitchStationBean data) {
        // finishRefresh is called on both outcomes, so the refresh indicator stops whether the
        // load came from create, a pull or a placeholder tap.
        mSRLMessageContentRefresh.finishRefresh();

        // Null and empty lists both lead to the no-data placeholder. Otherwise the adapter
        // receives the list and the placeholder is hidden.
        if (data.getList() != null && data.getList().size() != 0){
            if (data.getList().size() > 0) {
                adpter.setData(data.getList());
                mPVPlaceholder.hidePlaceholderView();
            } else {
                mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无站点列表");
            }
        }else{
            mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无站点列表");
        }
    }


    @Override
    public void getLoadStationFailed(String errorMsg) {
        mSRLMessageContentRefresh.finishRefresh();
        // Failure shows the no-network image with the presenter's message. Tapping the placeholder
        // retries through onClick.
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_network, errorMsg);
    }
}
