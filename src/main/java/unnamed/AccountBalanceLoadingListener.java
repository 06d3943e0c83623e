/*
 * Drives the balance screen's paging from XRecyclerView's pull gestures: it writes the screen's
 * page fields and then asks the screen to load.
 */
package unnamed;

import com.alvoria.activity.JK_AccountBalanceActivity;
import com.alvoria.recyclerview.XRecyclerView;

/** The wallet's transactions: a refresh loads page 1 again, load-more the next page. */
public class AccountBalanceLoadingListener implements XRecyclerView.LoadingListener {

    private final JK_AccountBalanceActivity activity;

    public AccountBalanceLoadingListener(JK_AccountBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // A refresh starts over at page 1, and the flag is set before the load runs.
        activity.refreshing = true;
        activity.pageNum = 1;
        activity.loadTransactionList(1);
    }

    @Override
    public void onLoadMore() {
        activity.refreshing = false;
        // Load-more advances the page first, so after page 1 the request asks for page 2.
        activity.pageNum++;
        activity.loadTransactionList(activity.pageNum);
    }
}
