/*
 * Drives paging of the card's usage list through static helpers on the activity. Refresh resets to
 * page 1 and load-more advances one page. Both set the refresh flag and the page before
 * requestCurrentPage is called.
 */
package unnamed;

import com.alvoria.activity.JK_UserCardBagConsumeListActivity;
import com.alvoria.recyclerview.XRecyclerView;

/** The card's usage records: a refresh loads page 1 again, load-more the next page. */
public class ConsumeRefreshListener implements XRecyclerView.LoadingListener {

    private final JK_UserCardBagConsumeListActivity activity;

    public ConsumeRefreshListener(JK_UserCardBagConsumeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        JK_UserCardBagConsumeListActivity.setRefresh(activity, true);
        // For example, after three load-mores the page is 4, and a refresh sets it back to 1.
        JK_UserCardBagConsumeListActivity.setCurrentPage(activity, 1);
        JK_UserCardBagConsumeListActivity.requestCurrentPage(activity);
    }

    @Override
    public void onLoadMore() {
        // False marks this page as one to add to the rows already shown.
        JK_UserCardBagConsumeListActivity.setRefresh(activity, false);
        JK_UserCardBagConsumeListActivity.incrementCurrentPage(activity);
        JK_UserCardBagConsumeListActivity.requestCurrentPage(activity);
    }
}
