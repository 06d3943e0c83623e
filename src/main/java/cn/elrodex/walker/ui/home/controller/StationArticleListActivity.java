/*
 * Lists the articles of the currently selected station. onCreate wires a RecyclerView and its
 * adapter, then asks the presenter for the first page using the enterprise and selected-station
 * ids from mConfig. The presenter answers through loadStationArticleSuccess or
 * loadStationArticleFailed, and tapping a row opens StationArticleDetailActivity for that article.
 */
package cn.elrodex.walker.ui.home.controller;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.ui.home.adapter.StationArticleListAdapter;
import cn.elrodex.walker.ui.home.model.StationSeek;
import cn.elrodex.walker.ui.home.persenter.StationArticleInfoPresenter;
import cn.elrodex.walker.ui.home.view.IStationArticleView;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.view.PlaceholderView;
import cn.elrodex.walker.view.TitleView;

import java.util.List;

/**
 * 油站资讯列表 of the selected station; a row opens its article.
 */
public class StationArticleListActivity extends BaseMVPActivity<IStationArticleView, StationArticleInfoPresenter>
        implements IStationArticleView, StationArticleListAdapter.StationArticleClickListener {

    private PlaceholderView mPVPlaceholder;
    private StationArticleListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_article_list);
        new TitleView(this, "油站资讯").showBackButton();

        mPVPlaceholder = findViewById(R.id.pv_placeholder);
        RecyclerView rvArticle = findViewById(R.id.rv_station_article);
        rvArticle.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new StationArticleListAdapter(this);
        mAdapter.setStationArticleClickListener(this);
        rvArticle.setAdapter(mAdapter);

        // Only page 1 is requested, and the results arrive later through the view callbacks below.
        appPresenter.loadOilStationArticleList(this, mConfig.getEnterpriseId(), mConfig.getSelectStationId(), 1);
    }

    @Override
    protected StationArticleInfoPresenter createPresenter() {
        return new StationArticleInfoPresenter();
    }

    @Override
    public void loadStationArticleSuccess(List<StationSeek> stationSeeks) {
        // Null and empty results both show the no-data placeholder and leave the adapter's old
        // rows as they are. Otherwise the placeholder is hidden and the rows are replaced.
        if (stationSeeks == null || stationSeeks.isEmpty()) {
            mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无油站资讯");
        } else {
            mPVPlaceholder.hidePlaceholderView();
            mAdapter.updateData(stationSeeks);
        }
    }

    @Override
    public void loadStationArticleFailed(String msg) {
        // Only shows the message; the list and the placeholder keep their current state.
        ToastUitl.showShort(msg);
    }

    @Override
    public void StationArticleItemClick(StationSeek bean) {
        Intent intent = new Intent(this, StationArticleDetailActivity.class);
        // The detail screen builds its page address from "id", and "stationId" is sent alongside
        // it.
        intent.putExtra("id", bean.getId());
        intent.putExtra("stationId", bean.getStationId());
        startActivity(intent);
    }
}
