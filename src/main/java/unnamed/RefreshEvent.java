package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** A pull on a SmartRefreshLayout, as OrderRefreshListener hands it on. */
public class RefreshEvent {

    public final RefreshLayout refreshLayout;

    public RefreshEvent(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }
}
