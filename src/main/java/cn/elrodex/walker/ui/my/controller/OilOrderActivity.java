/*
 * Fuel order screen built on BaseRecyclerViewActivity. This class supplies the presenter, layout,
 * title, layout manager and adapter, and the base class runs the list. Each data request also
 * fetches account-wide totals, which are written into two header text views.
 */
package cn.elrodex.walker.ui.my.controller;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.base.BaseRecyclerViewActivity;
import cn.elrodex.walker.model.RefuelOrderSatisticsBean;
import cn.elrodex.walker.ui.my.adapter.OilOrderAdapter;
import cn.elrodex.walker.ui.my.presenter.OilOrderPresenter;
import cn.elrodex.walker.ui.my.view.IOilOrderView;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;

/**
 * 油品订单
 */

public class OilOrderActivity extends BaseRecyclerViewActivity<IOilOrderView, OilOrderPresenter> implements IOilOrderView {
    /**
     * Header views for the total amount and total count, bound in initView after the base class
     * binds its views.
     */
    private TextView tvRefuelTotalMoney;
    private TextView tvRefuelTotalTime;

    @Override
    protected OilOrderPresenter createPresenter() {
        return new OilOrderPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oil_order;
    }

    @Override
    public RecyclerView.LayoutManager setLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected String setTtitle() {
        return "油品订单";
    }

    /**
     * Records a tracking event for this screen.
     */
    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_oil_order", "油品订单");
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new OilOrderAdapter();
    }

    @Override
    protected void requestLoadData() {
        // Requests one page of orders using the inherited paging fields, and the totals alongside
        // it. The two requests are independent, so either one can fail alone.
        appPresenter.getOrderList(mConfig.getEnterpriseId(), mConfig.getTuyouUserId(), mPageNum, mPageSize, this);

        appPresenter.getRefuelStatisticsTask(mConfig.getEnterpriseId(), mConfig.getTuyouUserId(), this);
    }

    @Override
    public void initView() {
        super.initView();
        tvRefuelTotalMoney = findViewById(R.id.tv_refuel_total_money);
        tvRefuelTotalTime = findViewById(R.id.tv_refuel_totall_time);

    }

    @Override
    public void getRefuelOrderSatisticsSuccess(RefuelOrderSatisticsBean refuelOrderSatisticsBean) {
        //获取该账户下油品订单统计
        tvRefuelTotalMoney.setText(refuelOrderSatisticsBean.getAllOrderAmount());
        tvRefuelTotalTime.setText(refuelOrderSatisticsBean.getAllCount());
    }

    @Override
    public void getRefuelOrderSatisticsFailed(String msg) {

        ToastUitl.showShort(msg);
    }
}
