/*
 * Shows the incentive-fund balance at the selected station above a paged list of its records,
 * loading both through one presenter. requestLoadData runs for each page. Page 1 also asks for the
 * balance, which returns to getIncentiveBalanceSuccess or getIncentiveBalanceFailed. Every page
 * asks for list rows using the enterprise, the selected station and the user from mConfig. The
 * recycler base class supplies mPageNum, mPageSize and the list that IncentivesAdapter fills.
 */
package cn.elrodex.walker.ui.my.controller;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.base.BaseRecyclerViewActivity;
import cn.elrodex.walker.model.IncentiveBalance;
import cn.elrodex.walker.ui.my.adapter.IncentivesAdapter;
import cn.elrodex.walker.ui.my.presenter.IncentivesListPresenter;
import cn.elrodex.walker.ui.my.view.IIncentivesListView;
import cn.elrodex.walker.ui.my.view.IIncentivesView;
import cn.elrodex.walker.utils.ToastUitl;

/**
 * 激励金: the user's incentive-fund balance at the chosen station, then its records page by page.
 */
public class IncentivesActivity extends BaseRecyclerViewActivity<IIncentivesListView, IncentivesListPresenter>
        implements IIncentivesListView, IIncentivesView {

    private TextView mTvBalance;

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, IncentivesActivity.class));
    }

    @Override
    protected IncentivesListPresenter createPresenter() {
        return new IncentivesListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_incentives;
    }

    @Override
    public RecyclerView.LayoutManager setLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected String setTtitle() {
        return "激励金";
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new IncentivesAdapter();
    }

    @Override
    public void initView() {
        super.initView();
        mTvBalance = findViewById(R.id.tv_incentive_balance);
    }

    @Override
    protected void requestLoadData() {
        // The balance is requested only on page 1, so a refresh reads it again but loading further
        // pages does not repeat the request.
        if (mPageNum == 1) {
            appPresenter.getMyCentivesResult(this, mConfig.getEnterpriseId(), mConfig.getSelectStationId(), mConfig.getTuyouUserId());
        }
        appPresenter.getUserFlowmeterList(mConfig.getEnterpriseId(), mConfig.getSelectStationId(), mConfig.getTuyouUserId(), mPageNum, mPageSize, this);
    }

    @Override
    public void getIncentiveBalanceSuccess(IncentiveBalance incentiveBalance) {
        // The fund is shown exactly as the server returns it, with no formatting.
        mTvBalance.setText(incentiveBalance.getIncentiveFund());
    }

    @Override
    public void getIncentiveBalanceFailed(String msg) {
        ToastUitl.showShort(msg);
    }
}
