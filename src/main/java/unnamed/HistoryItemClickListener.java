/*
 * Sends the search-history adapter's row taps to GasSearchHistoryActivity. A keyword tap starts a
 * new search, and a delete tap passes the row position for removal.
 */
package unnamed;

import com.jalberen.walker.ui.gas.controller.GasSearchHistoryActivity;

/** A history row searches its keyword again; its cross removes it. */
public class HistoryItemClickListener implements SearchHistoryAdapter.OnClickOperationListener {

    private final GasSearchHistoryActivity activity;

    public HistoryItemClickListener(GasSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String keyword) {
        activity.search(keyword);
    }

    @Override
    public void onDeleteClick(int position) {
        // The position is the adapter row, so the activity's history list must keep the same order
        // as the rows.
        activity.removeHistory(position);
    }
}
