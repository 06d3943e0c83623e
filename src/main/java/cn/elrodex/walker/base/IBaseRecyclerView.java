package cn.elrodex.walker.base;

import java.util.List;

/**
 * Callbacks of a paged list: page 1 refreshes, later pages load more.
 */
public interface IBaseRecyclerView<T> extends IBaseView {

    void onRefreshSuccess(List<T> list);

    void onRefreshNoData();

    void onRefreshFail();

    void onLoadMoreSuccess(List<T> list);

    void onLoadMoreEnd();

    void onLoadMoreFail();
}
