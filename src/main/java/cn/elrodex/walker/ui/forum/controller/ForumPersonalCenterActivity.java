/*
 * Shows one user's profile above a paged list of their posts, with pull to refresh and load more.
 * A refresh sends the profile request and page 1 of the posts together; the replies are
 * independent, the profile reply ending the refresh animation and the posts reply ending load
 * more. mPageNum is the page last asked for, moved forward by onLoadMore and back on a failed
 * page, and a page-1 reply is what empties the list before new rows go in.
 */
package cn.elrodex.walker.ui.forum.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.ForumBean;
import cn.elrodex.walker.model.ForumUserCenter;
import cn.elrodex.walker.ui.forum.adapter.ForumArticleAdapter;
import cn.elrodex.walker.ui.forum.presenter.ForumCenterPresenter;
import cn.elrodex.walker.ui.forum.view.IForumCenterView;
import cn.elrodex.walker.utils.GlideUtil.GlideImgManager;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.view.TitleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 个人中心: a user's profile and the posts they published. Only loading is wired; the follow,
 * like and collect callbacks have no request behind them here.
 */
public class ForumPersonalCenterActivity extends BaseMVPActivity<IForumCenterView, ForumCenterPresenter> implements IForumCenterView, OnRefreshLoadMoreListener {

    private static final String USER_ID_KEY = "userId";

    private ImageView ivAvatar;
    private TextView tvName, tvFollow;
    private SmartRefreshLayout mRefresh;
    private ForumArticleAdapter mAdapter;
    /**
     * Read from the Intent once in onCreate and reused by every request.
     */
    private String mUserId;
    private int mPageNum = 1;

    public static void startAction(Context context, String userId) {
        Intent intent = new Intent(context, ForumPersonalCenterActivity.class);
        intent.putExtra(USER_ID_KEY, userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_personal_center);
        new TitleView(this, "个人中心").showBackButton();
        ivAvatar = findViewById(R.id.iv_center_avatar);
        tvName = findViewById(R.id.tv_center_name);
        tvFollow = findViewById(R.id.tv_center_follow);
        mRefresh = findViewById(R.id.srl_center_forum);
        RecyclerView rvForum = findViewById(R.id.rv_center_forum);
        rvForum.setLayoutManager(new LinearLayoutManager(this));
        // Tapping a row opens that post's details, with its id turned into a string.
        rvForum.setAdapter(mAdapter = new ForumArticleAdapter(bean -> ForumDetailsActivity.startAction(this, bean.getId() + "")));
        mRefresh.setOnRefreshLoadMoreListener(this);
        mUserId = getIntent().getStringExtra(USER_ID_KEY);
        // The first load goes through onRefresh, so it starts from page 1 like any pull to
        // refresh.
        onRefresh(mRefresh);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPageNum = 1;
        appPresenter.loadUserCenter(mUserId, this);
        appPresenter.loadForums(mUserId, mPageNum, this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Pre-increment: after page 1 has loaded this asks for page 2.
        appPresenter.loadForums(mUserId, ++mPageNum, this);
    }

    @Override
    protected ForumCenterPresenter createPresenter() {
        return new ForumCenterPresenter();
    }

    @Override
    public void loadSuccess(ForumUserCenter data) {
        // Called before the null check so the refresh indicator stops even on an empty reply.
        mRefresh.finishRefresh();
        if (data == null) return;
        GlideImgManager.glideLoader(data.getUserAvatar(), R.mipmap.ic_title, R.mipmap.ic_title, ivAvatar);
        tvName.setText(data.getNickName());
        // For 3 followed and 12 fans this reads "关注 3  粉丝 12".
        tvFollow.setText("关注 " + data.getAttentionNum() + "  粉丝 " + data.getFansNum());
    }

    @Override
    public void loadFailed(String msg) {
        mRefresh.finishRefresh();
        ToastUitl.showShort(msg);
    }

    @Override
    public void loadForumsSuccess(List<ForumBean> data) {
        mRefresh.finishLoadMore();
        // A page-1 reply replaces the list and turns load more back on, in case an earlier empty
        // page turned it off.
        if (mPageNum == 1) {
            mRefresh.setEnableLoadMore(true);
            mAdapter.setNewList(null);
        }
        if (data == null || data.isEmpty()) {
            // past the last page
            mRefresh.setEnableLoadMore(false);
            return;
        }
        mAdapter.mDatas.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadForumsFailed(String msg) {
        // Steps back so the next load more asks for the same page again: a failed page 3 leaves
        // mPageNum at 2, and the next load more requests 3.
        mPageNum--;
        mRefresh.finishLoadMore();
        ToastUitl.showShort(msg);
    }

    @Override
    public void followSuccess(String content, String value) {
    }

    @Override
    public void followFailed(String msg) {
    }

    @Override
    public void onGetForumItemSuccess(List<ForumBean> result) {
    }

    @Override
    public void onGetForumItemFail(String value) {
    }

    @Override
    public void onZanSuccess(long markId) {
    }

    @Override
    public void onZanFail(String value) {
    }

    @Override
    public void onCollectSuccess(long markId) {
    }

    @Override
    public void onCollectFail(String value) {
    }
}
