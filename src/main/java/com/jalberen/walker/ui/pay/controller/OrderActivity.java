/*
 * Lists the user's orders page by page, with pull-to-refresh and load-more. pageIndex is the
 * shared state: onCreate, refresh and a placeholder tap reset it to 1, load-more advances it, and
 * a failed request steps it back. showOrders reads pageIndex to choose between the refresh path
 * and the next-page path, and it closes both refresh indicators. The placeholder view serves as
 * the empty display, the error display and a retry button.
 */
package com.jalberen.walker.ui.pay.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalberen.walker.R;
import com.jalberen.walker.base.BaseMVPActivity;
import com.jalberen.walker.model.OrderBean;
import cn.elrodex.walker.view.ImmersiveView;
import cn.elrodex.walker.view.PlaceholderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import unnamed.OrderAdapter;
import unnamed.OrderItemClickListener;
import unnamed.OrderPresenter;
import unnamed.OrderRefreshListener;
import unnamed.OrderView;
import unnamed.RefreshEvent;

public class OrderActivity extends BaseMVPActivity<OrderView, OrderPresenter> implements OrderView, OrderRefreshListener, View.OnClickListener {

    public ImageView backButton;

    public ImmersiveView immersiveView;

    public SmartRefreshLayout refreshLayout;

    public RecyclerView recyclerView;

    public OrderAdapter orderAdapter;

    public PlaceholderView placeholderView;

    /**
     * One-based. showOrders relies on it still naming the page that was requested.
     */
    public int pageIndex;// 页码

    public static Intent newIntent(Context context){
        return new Intent(context, OrderActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        initViews();
        // Without an app component no first page is requested, since the user id and token come
        // from it.
        if(appComponent == null){
            return;
        }
        pageIndex = 1;
        // Only this first load passes true as the last argument; refresh, load-more and retry all
        // pass false.
        presenter.loadOrders(pageIndex, appComponent.getUserId(), appComponent.getToken(), true);
    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    /**
     * 初始化视图
     */
    public final void initViews(){
        backButton = findViewById(R.id.iv_back);
        immersiveView = findViewById(R.id.view_immersive);
        immersiveView.openImmersive(this, 0, false);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerview_order);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        orderAdapter = new OrderAdapter();
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnClickItemListener(new OrderItemClickListener(this));
        placeholderView = findViewById(R.id.placeholderview);
        backButton.setOnClickListener(this);
        placeholderView.setOnClickListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onLoadMore(RefreshEvent event) {
        if(appComponent == null){
            return;
        }
        // Advanced before the request so that showOrders sees a page above 1. onRequestError steps
        // it back if the request fails.
        pageIndex = pageIndex + 1;
        presenter.loadOrders(pageIndex, appComponent.getUserId(), appComponent.getToken(), false);
    }

    @Override
    public void onRefresh(RefreshEvent event) {
        if(appComponent == null){
            return;
        }
        pageIndex = 1;
        presenter.loadOrders(pageIndex, appComponent.getUserId(), appComponent.getToken(), false);
    }

    @Override
    public void showOrders(List<OrderBean> orderBeans) {
        // Both indicators are closed whichever kind of load finished.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null list shows the empty placeholder even when it answers a later page.
        if(orderBeans == null){
            placeholderView.showPlaceholderView(R.drawable.ic_empty, "暂无订单~");
            return;
        }
        // Later pages and page 1 go to different adapter methods, a and b.
        if(pageIndex > 1){//加载翻页数据
            if(orderBeans.size() > 0){
                orderAdapter.a(orderBeans);
                placeholderView.hidePlaceholderView();
            } else {
                // An empty later page turns load-more off. pageIndex keeps its advanced value
                // until a refresh resets it.
                refreshLayout.setEnableLoadMore(false);
            }
        } else {//加载刷新数据
            // A refresh turns load-more back on, in case an earlier empty page had turned it off.
            refreshLayout.setEnableLoadMore(true);
            if(orderBeans.size() > 0){
                orderAdapter.b(orderBeans);
                placeholderView.hidePlaceholderView();
            } else {
                placeholderView.showPlaceholderView(R.drawable.ic_empty, "暂无订单~");
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.placeholderview:
                pageIndex = 1;
                presenter.loadOrders(pageIndex, appComponent.getUserId(), appComponent.getToken(), false);
                break;
        }
    }

    @Override
    public void onRequestError(int code, String error) {
        // Rolls back a failed load-more. For example, a failed page 3 leaves pageIndex at 2, so
        // the next load-more asks for page 3 again; page 1 is never decremented.
        if(pageIndex > 1){ pageIndex = pageIndex - 1; }
        placeholderView.showPlaceholderView(R.drawable.ic_load_error, "网络异常，请重试~");
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
