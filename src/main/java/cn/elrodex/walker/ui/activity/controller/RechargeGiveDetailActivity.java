/*
 * Lists recharge-give strategies. onCreate inflates the layout, initView sets up the close button
 * and the RecyclerView with RechargeTypeAdapter, and initData asks the presenter for the strategy
 * list using the enterprise id and selected station id from mConfig. A success replaces the
 * adapter's list, and a failure shows the message as a short toast.
 */
package cn.elrodex.walker.ui.activity.controller;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.ui.activity.adapter.RechargeTypeAdapter;
import cn.elrodex.walker.ui.activity.presenter.RechargeGiveDetailPresenter;
import cn.elrodex.walker.ui.activity.view.IRechargeGiveDetailView;
import cn.elrodex.walker.ui.home.model.RechargeStretegy;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;

import java.util.List;

public class RechargeGiveDetailActivity extends BaseMVPActivity<IRechargeGiveDetailView, RechargeGiveDetailPresenter> implements IRechargeGiveDetailView {
    private RecyclerView rvRecharge;
    private RechargeTypeAdapter mAdapter;

    @Override
    protected RechargeGiveDetailPresenter createPresenter() {
        return new RechargeGiveDetailPresenter();
    }

    @Override
    public void getRechargeStrategySuccess(List<RechargeStretegy> rechargeStretegyListModels) {
        mAdapter.setNewList(rechargeStretegyListModels);
    }

    @Override
    public void getRechargeStrategyFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_give_activity_details);
        initView();
        initData();
    }

    /**
     * Reports this screen's tracking key and label through UmTrackUtils.
     */
    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_recharge_give_detail", "活动详情_充值赠送");
    }

    private void initView() {
        rvRecharge = findViewById(R.id.rv_rechargeGive);
        findViewById(R.id.closure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Change animations are turned off on the next line so updated rows redraw in place
        // without the cross-fade. The cast expects the default animator, which is a
        // SimpleItemAnimator.
        rvRecharge.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator)rvRecharge.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new RechargeTypeAdapter();
        rvRecharge.setAdapter(mAdapter);

    }


    /**
     * The adapter must exist before this request, because the success callback writes straight
     * into mAdapter.
     */
    private void initData() {
        appPresenter.getRechargeStrategyList(this,mConfig.getEnterpriseId(),mConfig.getSelectStationId());

    }


}
