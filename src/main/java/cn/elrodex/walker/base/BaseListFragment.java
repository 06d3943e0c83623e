/*
 * Runs a paged list inside a fragment. initViews connects the RecyclerView, the adapter from
 * createAdapter and the refresh layout, and this fragment then receives the refresh and load-more
 * gestures. Each gesture sets mPageNum and calls requestLoadData, and the results come back
 * through the IBaseRecyclerView callbacks. Those callbacks replace or extend the adapter rows and
 * close the matching animation. initData is empty here, so nothing is fetched until a gesture or
 * the subclass calls requestLoadData.
 */
package cn.elrodex.walker.base;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.utils.ToastUitl;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * A fragment that is one paged list, like BaseRecyclerViewActivity: the RecyclerView
 * "recyclerView" inside the SmartRefreshLayout "smart_refresh_layout".
 */
public abstract class BaseListFragment<V, P extends BaseMVPPresenter<V>> extends BaseMVPFragment<V, P>
        implements IBaseRecyclerView, OnRefreshLoadMoreListener {

    protected BaseAdapter mAdapter;
    /**
     * Reset to 1 on refresh, raised on load more and lowered again when a load more fails;
     * requestLoadData reads it together with mPageSize, which stays at 10.
     */
    protected int mPageNum = 1;
    protected int mPageSize = 10;
    private SmartRefreshLayout mRefreshLayout;

    public abstract RecyclerView.LayoutManager setLayoutManager();

    protected abstract BaseAdapter createAdapter();

    protected abstract void requestLoadData();

    @Override
    protected void initViews() {
        RecyclerView recyclerView = mRootView.findViewById(R.id.recyclerView);
        mRefreshLayout = mRootView.findViewById(R.id.smart_refresh_layout);
        recyclerView.setLayoutManager(setLayoutManager());
        mAdapter = createAdapter();
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPageNum = 1;
        requestLoadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request so it asks for the next page, e.g. 2 after page 1.
        mPageNum++;
        requestLoadData();
    }

    @Override
    public void onRefreshSuccess(List list) {
        // onLoadMoreEnd may have switched load-more off at the last page, and a new page 1 can
        // have more pages again.
        mRefreshLayout.setEnableLoadMore(true);
        mAdapter.setNewList(list);
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefreshNoData() {
        mAdapter.setNewList(null);
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefreshFail() {
        mRefreshLayout.finishRefresh();
        ToastUitl.showShort("数据加载失败，请重试");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoadMoreSuccess(List list) {
        mRefreshLayout.finishLoadMore();
        // A null or empty page only stops the animation and leaves the rows as they were.
        if (list != null && list.size() > 0) {
            mAdapter.mDatas.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreEnd() {
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onLoadMoreFail() {
        mPageNum--;
        mRefreshLayout.finishLoadMore();
    }
}
