/*
 * Turns the list's pull-to-refresh and load-more gestures into page changes on
 * JK_AppointCardBagActivity, then asks it to reload the list.
 */
package unnamed;

import com.alvoria.activity.JK_AppointCardBagActivity;
import com.alvoria.recyclerview.XRecyclerView;

/** The appointed cards: a refresh loads page 1 again, load-more the next page. */
public class AppointCardBagLoadingListener implements XRecyclerView.LoadingListener {

    private final JK_AppointCardBagActivity activity;

    public AppointCardBagLoadingListener(JK_AppointCardBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The order is flag, then page, then reload, so refreshList runs only after both values
        // are updated.
        JK_AppointCardBagActivity.setRefreshing(activity, true);
        JK_AppointCardBagActivity.setPage(activity, 1);
        JK_AppointCardBagActivity.refreshList(activity);
    }

    @Override
    public void onLoadMore() {
        // Load-more clears the flag and advances the page through nextPage rather than setting a
        // number.
        JK_AppointCardBagActivity.setRefreshing(activity, false);
        JK_AppointCardBagActivity.nextPage(activity);
        JK_AppointCardBagActivity.refreshList(activity);
    }
}
