/*
 * Maps pull-to-refresh and load-more on BusinessCreditCardDetailsActivity's list onto its
 * refreshing flag and currentPage fields. It calls loadData only after both are set.
 */
package unnamed;

import com.alvoria.activity.BusinessCreditCardDetailsActivity;
import com.alvoria.recyclerview.XRecyclerView;

/** The coupon's receivers: a refresh loads page 1 again, load-more the next page. */
public class BusinessCreditCardLoadingListener implements XRecyclerView.LoadingListener {

    private final BusinessCreditCardDetailsActivity activity;

    public BusinessCreditCardLoadingListener(BusinessCreditCardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshing = true;
        activity.currentPage = 1;
        activity.loadData();
    }

    @Override
    public void onLoadMore() {
        activity.refreshing = false;
        // currentPage is incremented before loadData, so from page 1 the next request is for page
        // 2.
        activity.currentPage++;
        activity.loadData();
    }
}
