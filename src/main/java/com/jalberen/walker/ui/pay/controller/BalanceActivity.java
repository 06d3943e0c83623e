/*
 * Shows the account balance with a show/hide toggle and a paged list of balance records with
 * pull-to-refresh and load-more. Opening, pull-to-refresh and the placeholder retry each reload
 * the account and restart paging at page 1, while load-more asks for the next page. pageIndex is
 * shared state: the list callback uses it to choose between replacing and appending, and a failed
 * request rolls it back one page. The account callback stores the amount and writes it to the
 * label only while the balanceHidden flag is true.
 */
package com.jalberen.walker.ui.pay.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalberen.walker.R;
import com.jalberen.walker.base.BaseMVPActivity;
import com.jalberen.walker.model.AccountBean;
import cn.elrodex.walker.model.PayBalanceBean;
import cn.elrodex.walker.view.ImmersiveView;
import cn.elrodex.walker.view.PlaceholderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import unnamed.BalanceAdapter;
import unnamed.BalancePresenter;
import unnamed.BalanceView;
import unnamed.OrderRefreshListener;
import unnamed.RefreshEvent;

public class BalanceActivity extends BaseMVPActivity<BalanceView, BalancePresenter> implements BalanceView,OrderRefreshListener, View.OnClickListener {

    public SmartRefreshLayout refreshLayout;
    public ImmersiveView immersiveView;
    public RecyclerView recyclerView;
    public ImageView backButton;
    public ImageView balanceToggleButton;
    public PlaceholderView placeholderView;
    public BalanceAdapter balanceAdapter;
    public TextView balanceView;

    /**
     * Starts false; the toggle click flips it together with the icon, and onAccountLoaded writes
     * the amount only while it is true.
     */
    public boolean balanceHidden;
    /**
     * Page number of the most recent list request, starting at 1.
     */
    public int pageIndex;
    public double balanceAmount;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, BalanceActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_list);

        // Without appComponent the method returns before initViews, so no view or listener is set
        // up.
        if(appComponent == null){
            return;
        }
        initViews();

        presenter.loadAccount(appComponent.getUserId(), appComponent.getToken());

        pageIndex = 1;
        // The last argument is true on first open and on placeholder retry, and false from the
        // refresh layout's gestures.
        presenter.loadBalanceList(appComponent.getUserId(), appComponent.getToken(), pageIndex, true);
    }

    @Override
    public BalancePresenter createPresenter() {
        return new BalancePresenter(this);
    }

    public final void initViews(){
        backButton = findViewById(R.id.iv_back);
        balanceToggleButton = findViewById(R.id.iv_balance_hide);
        balanceView = findViewById(R.id.tv_balance);
        immersiveView = findViewById(R.id.view_immersive);
        immersiveView.openImmersive(this, 0, false);

        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rv_balance_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        balanceAdapter = new BalanceAdapter(this);
        recyclerView.setAdapter(balanceAdapter);

        placeholderView = findViewById(R.id.placeholderView);
        backButton.setOnClickListener(this);
        placeholderView.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        balanceToggleButton.setOnClickListener(this);
    }

    @Override
    public void onRefresh(RefreshEvent refreshEvent) {
        if(appComponent == null){
            return;
        }
        presenter.loadAccount(appComponent.getUserId(), appComponent.getToken());

        pageIndex = 1;
        presenter.loadBalanceList(appComponent.getUserId(), appComponent.getToken(), pageIndex, false);
    }

    @Override
    public void onLoadMore(RefreshEvent refreshEvent) {
        if(appComponent == null){
            return;
        }
        // Advances before the request; if it fails, onRequestError steps it back, so a failed page
        // 3 returns to 2 and the next load-more asks for 3 again.
        pageIndex = pageIndex+1;
        presenter.loadBalanceList(appComponent.getUserId(), appComponent.getToken(), pageIndex, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_balance_hide:
                // toggles between the masked text and the real balance
                if(balanceHidden){
                    balanceHidden = false;
                    balanceToggleButton.setImageResource(R.mipmap.balance_show);
                    balanceView.setText("****");
                }else{
                    balanceHidden = true;
                    balanceToggleButton.setImageResource(R.mipmap.balance_hide);
                    balanceView.setText(String.valueOf(balanceAmount));
                }
                break;
            case R.id.placeholderView:
                // Retries both requests from page 1, the same way as the first load.
                presenter.loadAccount(appComponent.getUserId(), appComponent.getToken());

                pageIndex = 1;
                presenter.loadBalanceList(appComponent.getUserId(), appComponent.getToken(), pageIndex, true);
                break;
        }
    }

    @Override
    public void onBalanceListLoaded(List<PayBalanceBean> balanceList) {
        // Both finish calls run on every result, so whichever gesture started the request stops
        // its indicator.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null list shows the empty placeholder on any page.
        if(balanceList == null){
            placeholderView.showPlaceholderView(R.mipmap.list_empty, "暂无余额~");
            return;
        }
        // Past page 1, a non-empty result is appended and an empty one turns load-more off,
        // marking the end of the list.
        if(pageIndex > 1){
            if(balanceList.size() > 0){
                balanceAdapter.addData(balanceList);
                placeholderView.hidePlaceholderView();
            }else{
                refreshLayout.setEnableLoadMore(false);
            }
        }else{
            // A first-page result turns load-more back on and replaces the adapter data; an empty
            // first page shows the placeholder.
            refreshLayout.setEnableLoadMore(true);
            if(balanceList.size() > 0){
                balanceAdapter.setData(balanceList);
                placeholderView.hidePlaceholderView();
            }else{
                placeholderView.showPlaceholderView(R.mipmap.list_empty, "暂无余额~");
            }
        }
    }

    @Override
    public void onAccountLoaded(AccountBean account) {
        if(account == null){
            return;
        }
        // Stored here, and shown at once if the balance is currently visible.
        balanceAmount = account.useMoney;
        // String.valueOf prints the double as is, so 12.5 shows as "12.5".
        if(balanceHidden){
            balanceView.setText(String.valueOf(balanceAmount));
        }
    }

    @Override
    public void onRequestError(int errCode, String msg) {
        // Any failed request, the account load included, shows the network-error placeholder.
        placeholderView.showPlaceholderView(R.mipmap.net_error, "网络异常，请重试~");
        // Page 1 is never rolled back, so pageIndex stays at least 1.
        if(pageIndex > 1){
            pageIndex = pageIndex-1;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
