/*
 * Paged list of limited-time price-cut offers, titled "限时直降". It uses the same
 * BaseRecyclerViewActivity template as IntegralActivity, with LimitDiscountAdapter and the
 * DiscountListPresenter from the my package.
 */
package cn.elrodex.walker.ui.home.controller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.base.BaseRecyclerViewActivity;
import cn.elrodex.walker.ui.home.adapter.LimitDiscountAdapter;
import cn.elrodex.walker.ui.my.presenter.DiscountListPresenter;
import cn.elrodex.walker.ui.my.view.IDiscountListView;

/**
 * @Description: 限时优惠活动
 */

public class LimitDiscountActivity extends BaseRecyclerViewActivity<IDiscountListView, DiscountListPresenter> implements IDiscountListView {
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
        return "限时直降";
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new LimitDiscountAdapter();
    }

    @Override
    protected void requestLoadData() {
        // This presenter takes the page number first and the enterprise id second, the reverse of
        // the IntegralActivity calls.
        appPresenter.getLimitDiscountActivityList(mPageNum, mConfig.getEnterpriseId(), this);
    }

    @Override
    protected DiscountListPresenter createPresenter() {
        return new DiscountListPresenter();
    }

}
