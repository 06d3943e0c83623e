/*
 * Runs a paged list as a whole activity. onCreate sets the layout, initView adds the title bar and
 * connects the RecyclerView, adapter and refresh layout, and initData fires the first
 * requestLoadData for page 1. After that, each refresh or load-more gesture sets mPageNum and
 * calls requestLoadData again. Results come back through the IBaseRecyclerView callbacks, which
 * replace rows on a refresh, append them on load more and close the matching animation.
 */
package cn.elrodex.walker.base;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.view.TitleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * A screen that is one paged list. Its layout holds the RecyclerView "recyclerView" inside the
 * SmartRefreshLayout "smart_refresh_layout"; pulling refreshes page 1 and scrolling up loads the
 * next page through requestLoadData.
 */
public abstract class BaseRecyclerViewActivity<V, P extends BaseMVPPresenter<V>> extends BaseMVPActivity<V, P>
        implements IBaseRecyclerView, OnRefreshLoadMoreListener {

    protected BaseAdapter mAdapter;
    protected int mPageNum = 1;
    protected int mPageSize = 10;
    private SmartRefreshLayout mRefreshLayout;

    protected abstract int getLayoutId();

    public abstract RecyclerView.LayoutManager setLayoutManager();

    /**
     * The title bar text, or null when the screen sets its own title.
     */
    protected abstract String setTtitle();

    protected abstract BaseAdapter createAdapter();

    protected abstract void requestLoadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before initView; otherwise the findViewById calls there return
        // null.
        setContentView(getLayoutId());
        initView();
        initData();
    }

    public void initView() {
        if (setTtitle() != null) {
            // setTtitle is called twice here, so it should return the same text on each call.
            new TitleView(this, setTtitle()).showBackButton();
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView.setLayoutManager(setLayoutManager());
        mAdapter = createAdapter();
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    public void initData() {
        requestLoadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts from page 1; e.g. after paging to 4, the next request asks for
        // 1.
        mPageNum = 1;
        requestLoadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPageNum++;
        requestLoadData();
    }

    @Override
    public void onRefreshSuccess(List list) {
        mRefreshLayout.setEnableLoadMore(true);
        mAdapter.setNewList(list);
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefreshNoData() {
        // setNewList(null) gives the adapter a fresh empty list, so rows from an earlier refresh
        // disappear.
        mAdapter.setNewList(null);
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefreshFail() {
        mRefreshLayout.finishRefresh();
        // mPageNum is left alone here because the refresh already set it to 1.
        ToastUitl.showShort("数据加载失败，请重试");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoadMoreSuccess(List list) {
        mRefreshLayout.finishLoadMore();
        if (list != null && list.size() > 0) {
            mAdapter.mDatas.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreEnd() {
        // Load-more stays off until a later onRefreshSuccess turns it back on.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onLoadMoreFail() {
        // The same page is asked for again on the next load.
        mPageNum--;
        mRefreshLayout.finishLoadMore();
    }
}
