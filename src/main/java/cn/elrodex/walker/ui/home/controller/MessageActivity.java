/*
 * Lists the messages of one category, chosen by the int extra "messageType", with pull-to-refresh,
 * load-more paging and a placeholder for empty or failed loads. mPageNum is shared state.
 * onRefresh and placeholder taps reset it to 0, onLoadMore increments it before requesting, and
 * loadMessageFailed rolls it back. loadMessageSuccess replaces the list for page 0 and appends for
 * later pages. Tapping an item marks it read and, depending on its bizType, opens an article or a
 * web link.
 */
package cn.elrodex.walker.ui.home.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.MessageBean;
import cn.elrodex.walker.ui.forum.controller.ForumDetailsActivity;
import cn.elrodex.walker.ui.home.WebActivity;
import cn.elrodex.walker.ui.home.adapter.MessageAdapter;
import cn.elrodex.walker.ui.home.persenter.MessagePresenter;
import cn.elrodex.walker.ui.home.view.IMessageView;
import cn.elrodex.walker.view.PlaceholderView;
import cn.elrodex.walker.view.TitleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MessageActivity extends BaseMVPActivity<IMessageView, MessagePresenter> implements IMessageView,
        OnRefreshLoadMoreListener, View.OnClickListener, MessageAdapter.MessageActivityClickListener {

    private SmartRefreshLayout mSRLMessageContentRefresh;
    private RecyclerView mRVMessage;
    private PlaceholderView mPVPlaceholder;

    private MessageAdapter mMessageAdapter;

    /**
     * Read from the intent with a default of 0. Types 1 and 4 get the title "推送", 2 gets "通知", and
     * any other value gets "活动与邀请". MessageCenterActivity sends 1, 2 or 3.
     */
    private int messageType;

    /**
     * Zero-based page index of the most recent request.
     */
    private int mPageNum;

    private String title;


    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message);

        messageType = getIntent().getIntExtra("messageType", 0);
        initView();
        initData();
    }

    private void initView() {
        if (messageType == 1 || messageType == 4) {
            title = "推送";
        } else if (messageType == 2) {
            title = "通知";
        } else {
            title = "活动与邀请";
        }
        new TitleView(this, title).showBackButton();

        mSRLMessageContentRefresh = (SmartRefreshLayout) findViewById(R.id.srl_message_content_refresh);
        mRVMessage = (RecyclerView) findViewById(R.id.rv_message);
        mPVPlaceholder = (PlaceholderView) findViewById(R.id.pv_placeholder);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mMessageAdapter = new MessageAdapter(this, messageType);
        mMessageAdapter.setOnMessageActivityClickListener(this);

        mRVMessage.setLayoutManager(layoutManager);
        mMessageAdapter.setOnMessageActivityClickListener(this);
        mRVMessage.setAdapter(mMessageAdapter);

        mPVPlaceholder.setOnClickListener(this);
        mSRLMessageContentRefresh.setOnRefreshLoadMoreListener(this);
    }

    private void initData() {
        mPageNum = 0;
        appPresenter.loadMessage(this, mConfig.getUserId(), mPageNum, messageType);

        // For every type except 3, a read call is made when the screen opens, passing 0 as the
        // message id. Type 3 messages get read calls only from messageActivityClick.
        if (messageType != 3) {
            appPresenter.messageRead(mConfig.getUserId(), messageType, 0, this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the placeholder retries from the first page after an empty or failed load.
            case R.id.pv_placeholder:
                mPageNum = 0;
                appPresenter.loadMessage(this, mConfig.getUserId(), mPageNum, messageType);
                break;
            default:
                break;
        }
    }

    @Override
    public void loadMessageSuccess(List<MessageBean> messageBeanList) {
        // Both indicators are finished whichever gesture started the request.
        mSRLMessageContentRefresh.finishLoadMore();
        mSRLMessageContentRefresh.finishRefresh();
        // A null list shows the empty placeholder, leaves the adapter and paging flags untouched,
        // and skips the page logic below.
        if (messageBeanList == null) {
            mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无新消息");
            return;
        }

        // Example: after page 0 returns items, onLoadMore sets mPageNum to 1. If page 1 comes back
        // empty, load-more is switched off, and only a later non-empty page-0 result switches it
        // back on.
        if (mPageNum > 0) {
            if (messageBeanList.size() > 0) {
                mMessageAdapter.addData(messageBeanList);
                mPVPlaceholder.hidePlaceholderView();
            } else {
                mSRLMessageContentRefresh.setEnableLoadMore(false);
            }
        } else {
            if (messageBeanList.size() > 0) {
                mSRLMessageContentRefresh.setEnableLoadMore(true);
                mMessageAdapter.updateData(messageBeanList);
                mPVPlaceholder.hidePlaceholderView();
            } else {
                mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无新消息");
            }
        }
    }

    @Override
    public void loadMessageFailed(String result) {
        // Example: if load-more for page 2 fails, mPageNum goes back to 1, so the next load-more
        // asks for page 2 again. A failed page 0 stays at 0. The no-network placeholder is shown
        // even if earlier pages are on screen.
        if (mPageNum > 0) {
            mPageNum--;
        }
        mSRLMessageContentRefresh.finishRefresh();
        mSRLMessageContentRefresh.finishLoadMore();
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_network, "网络异常，请重试");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPageNum = 0;
        appPresenter.loadMessage(this, mConfig.getUserId(), mPageNum, messageType);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request, so loadMessageSuccess and loadMessageFailed see the page
        // that was asked for.
        mPageNum++;
        appPresenter.loadMessage(this, mConfig.getUserId(), mPageNum, messageType);
    }

    @Override
    public void messageActivityClick(MessageBean messageBean) {
        // The read call is sent for every tapped item. Only the "article" and "link" bizTypes
        // navigate anywhere; bizId is passed as the article id or as the WebActivity "loadUrl"
        // extra respectively.
        appPresenter.messageRead(mConfig.getUserId(), messageType, messageBean.getId(), this);
        if (messageBean.getBizType().equals("article")) {
            ForumDetailsActivity.startAction(this, messageBean.getBizId());
        } else if (messageBean.getBizType().equals("link")) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("loadUrl", messageBean.getBizId());
            startActivity(intent);
        }
    }
}
