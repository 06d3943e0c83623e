/*
 * Paged list of points activities built on BaseRecyclerViewActivity. The base class drives loading
 * and paging through the overridden hooks: layout, layout manager, title, adapter and
 * requestLoadData. Each load asks the presenter for two lists, the activity list and the deduction
 * activity list, and both report back to this activity.
 */
package cn.elrodex.walker.ui.home.controller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.base.BaseRecyclerViewActivity;
import cn.elrodex.walker.base.IBaseRecyclerView;
import cn.elrodex.walker.ui.home.adapter.IntegralActivityAdapter;
import cn.elrodex.walker.ui.home.persenter.IntegralActivityPresenter;

/**
 * @Description: 积分活动
 */

public class IntegralActivity extends BaseRecyclerViewActivity<IBaseRecyclerView, IntegralActivityPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public RecyclerView.LayoutManager setLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected String setTtitle() {
        return "积分活动";
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new IntegralActivityAdapter();
    }

    @Override
    protected void requestLoadData() {
        // Both requests use the same enterprise id and the base class's current mPageNum, so the
        // two lists are paged together.
        appPresenter.getIntegralActivityList(mConfig.getEnterpriseId(), mPageNum, this);
        appPresenter.getIntegralDeductionActivityList(mConfig.getEnterpriseId(), mPageNum, this);
    }

    @Override
    protected IntegralActivityPresenter createPresenter() {
        return new IntegralActivityPresenter();
    }
}
