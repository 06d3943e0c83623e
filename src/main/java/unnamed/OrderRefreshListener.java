package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/** SmartRefreshLayout's pull down (refresh) and pull up (load more), handed on as RefreshEvents. */
public interface OrderRefreshListener extends OnRefreshLoadMoreListener {

    void onRefresh(RefreshEvent event);

    void onLoadMore(RefreshEvent event);

    @Override
    default void onRefresh(RefreshLayout refreshLayout) {
        onRefresh(new RefreshEvent(refreshLayout));
    }

    @Override
    default void onLoadMore(RefreshLayout refreshLayout) {
        onLoadMore(new RefreshEvent(refreshLayout));
    }
}
