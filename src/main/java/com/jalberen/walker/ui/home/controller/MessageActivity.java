/*
 * Shows a paged list of system messages fetched by the presenter with the user's token. page
 * tracks the last requested page: 0 means replace the list, and any higher page means append.
 * Pull-to-refresh resets page to 0, load-more increments it, and showError rolls back an
 * increment. Any reload starts again from page 0. A placeholder view covers empty results and
 * errors, and a tap on it reloads the first page.
 */
package com.jalberen.walker.ui.home.controller;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalberen.walker.R;
import com.jalberen.walker.base.BaseMVPActivity;
import com.jalberen.walker.model.MessageBean;
import com.jalberen.walker.view.PlaceholderView;
import com.jalberen.walker.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import unnamed.MessageAdapter;
import unnamed.MessagePresenter;
import unnamed.MessageView;
import unnamed.OrderRefreshListener;
import unnamed.RefreshEvent;

/**
 * 系统消息页
 */

public class MessageActivity extends BaseMVPActivity<MessageView,MessagePresenter> implements MessageView, OrderRefreshListener, View.OnClickListener {

    public SmartRefreshLayout srl_refresh;
    public RecyclerView recyclerView;
    public PlaceholderView placeholderView;
    public MessageAdapter adapter;

    /**
     * Zero-based index of the last page requested. showMessages and showError read it to choose
     * between replacing and appending.
     */
    public int page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initView();
        loadFirstPage();
    }

    @Override
    public void onLoadMore(RefreshEvent e) {
        // Incremented before the request, so showMessages sees page > 0 and appends. Example: page
        // 0 → 1, and the results are added after the existing items.
        page ++;
        presenter.loadMessages(this,appComponent.getToken(),page);
    }

    @Override
    public void onRefresh(RefreshEvent e) {
        // Resetting to 0 makes showMessages replace the adapter contents rather than append.
        page = 0;
       presenter. loadMessages(this,appComponent.getToken(),page);
    }

    @Override
    public void showMessages(List<MessageBean> messages) {
        srl_refresh.a();
        srl_refresh.c();
        // A null result shows the no-data placeholder on any page, and the adapter is left as it
        // was.
        if (messages == null){
            placeholderView.showPlaceholderView(R.mipmap.icon_no_data, "抱歉，找不到你想要的~");
            return;
        }

        if (page > 0) {
            // On a later page, an empty list keeps the current items, so the placeholder stays
            // hidden.
            if (messages.size() > 0) {
                adapter.addMessages(messages);
                placeholderView.hidePlaceholderView();
            } else {
                srl_refresh.d(false);
            }
        } else {
            if (messages.size() > 0) {
                srl_refresh.d(true);
                adapter.setMessages(messages);
                placeholderView.hidePlaceholderView();
            } else {
                // An empty first page has nothing to show, so the no-data placeholder covers the
                // list.
                placeholderView.showPlaceholderView(R.mipmap.icon_no_data, "抱歉，找不到你想要的~");
            }
        }
    }

    @Override
    public void showError(String errorMsg) {
        srl_refresh.c();
        srl_refresh.a();
        // Undoing the increment lets the next load-more ask for the same page again. Example: page
        // 2 fails, page drops to 1, and the next load-more requests 2 once more. Page 0 is never
        // pushed below 0.
        if (page > 0) {
            page --;
        }
        placeholderView.showPlaceholderView(R.mipmap.icon_error_net, "网络异常，请重试~");
    }

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    public final void loadFirstPage() {
        page = 0;
        presenter.loadMessages(this,appComponent.getToken(),page);
        // Subscribes with the same token once, at startup. Refreshes and placeholder taps only
        // reload messages and do not subscribe again.
        presenter.subscribe(appComponent.getToken());
    }

    public final void initView() {
        new TitleView(this,"系统消息").showBackButton();
        srl_refresh = findViewById(R.id.srl_refresh);
        recyclerView = findViewById(R.id.rv_message);
        placeholderView = findViewById(R.id.view_placeholder);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new MessageAdapter(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        placeholderView.setOnClickListener(this);
        // Registers this activity as the refresh and load-more listener, so onRefresh and
        // onLoadMore get called.
        srl_refresh.a(this);
    }

    @Override
    public void onClick(View view) {
        // Only the placeholder is wired to this listener. Tapping it reloads from page 0, for
        // example after an error.
        if (view.getId() == R.id.view_placeholder) {
            page = 0;
            presenter.loadMessages(this, appComponent.getToken(), page);
        }
    }
}
