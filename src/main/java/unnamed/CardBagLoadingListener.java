/*
 * Maps pull-to-refresh and load-more on JK_AllCardBagActivity's list onto its refreshing flag and
 * currentPage. It calls loadData once both are set.
 */
package unnamed;

import com.alvoria.activity.JK_AllCardBagActivity;
import com.alvoria.recyclerview.XRecyclerView;

/** The all-station cards: a refresh loads page 1 again, load-more the next page. */
public class CardBagLoadingListener implements XRecyclerView.LoadingListener {

    private final JK_AllCardBagActivity activity;

    public CardBagLoadingListener(JK_AllCardBagActivity activity) {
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
        // The increment happens before loadData, so after page 3 the request asks for page 4.
        activity.currentPage++;
        activity.loadData();
    }
}
