/*
 * Shows the current user's recharge orders as a vertical list. The overrides give the base
 * recycler-view screen its presenter, layout, adapter and linear layout manager. requestLoadData
 * asks the presenter for one page of orders for the configured enterprise and user, with this
 * activity as the view callback.
 */
package cn.elrodex.walker.ui.my.controller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.base.BaseRecyclerViewActivity;
import cn.elrodex.walker.ui.mall.presenter.RechargeOrderPresenter;
import cn.elrodex.walker.ui.my.adapter.RechargeOrderAdapter;
import cn.elrodex.walker.ui.my.view.IRechargeOrderView;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.view.TitleView;

/**
 * @Description 充值订单
 */
public class RechargeOrderActivity extends BaseRecyclerViewActivity<IRechargeOrderView, RechargeOrderPresenter> implements IRechargeOrderView {

    @Override
    protected RechargeOrderPresenter createPresenter() {
        return new RechargeOrderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_order;
    }

    @Override
    public RecyclerView.LayoutManager setLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected String setTtitle() {
        // Returns null because the title is not supplied here; initView builds a TitleView with
        // its own text and back button.
        return null;
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new RechargeOrderAdapter();
    }

    @Override
    protected void requestLoadData() {
        // Passes the inherited page number and page size, so which page is requested depends on
        // how the base class advances mPageNum.
        appPresenter.getRechargeOrderList(mConfig.getEnterpriseId(),mConfig.getTuyouUserId(),mPageNum,mPageSize,this);
    }

    @Override
    public void initView() {
        super.initView();
        TitleView titleView = new TitleView(this, "充值订单");
        titleView.showBackButton();
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_recharge_order", "充值订单");
    }
}
