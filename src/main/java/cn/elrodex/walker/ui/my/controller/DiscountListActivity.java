/*
 * Shows a paged list of discount activities. The shared recycler-view base class does the work;
 * this subclass only supplies the presenter, layout, vertical linear layout manager, title and
 * DiscountListAdapter. requestLoadData asks the presenter for page mPageNum for the configured
 * enterprise.
 */
package cn.elrodex.walker.ui.my.controller;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.base.BaseRecyclerViewActivity;
import cn.elrodex.walker.ui.my.adapter.DiscountListAdapter;
import cn.elrodex.walker.ui.my.presenter.DiscountListPresenter;
import cn.elrodex.walker.ui.my.view.IDiscountListView;

/**
 * 优惠活动列表
 */
public class DiscountListActivity extends BaseRecyclerViewActivity<IDiscountListView, DiscountListPresenter> implements IDiscountListView {
    /**
     * Builds an explicit intent for this screen; the caller must start it.
     */
    public static Intent getInstance(Context context, int nDiscountType) {
        Intent mIntent = new Intent(context, DiscountListActivity.class);
        return mIntent;
    }

    @Override
    protected DiscountListPresenter createPresenter() {
        return new DiscountListPresenter();
    }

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
        return "优惠活动";
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new DiscountListAdapter();
    }

    @Override
    protected void requestLoadData() {
        // mPageNum is the base class's page counter, and this view receives the result.
        appPresenter.getDiscountActivityList(mPageNum, mConfig.getEnterpriseId(), this);
    }

}
