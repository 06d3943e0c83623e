/*
 * Records on the activity which status row was picked in the merchant transaction filter, and
 * moves the adapter's highlight to that row.
 */
package unnamed;

import com.alvoria.activity.JK_MerchantTransactionDetailsActivity;

/** A status picked in the filter becomes its status. */
public class StatusSelectListener implements TransactionTypeAdapter.OnItemSelectListener {

    private final JK_MerchantTransactionDetailsActivity activity;
    private final TransactionStatusAdapter adapter;

    public StatusSelectListener(JK_MerchantTransactionDetailsActivity activity, TransactionStatusAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelect(int position) {
        // The row position indexes transactionStatuses directly, so that list must be in the
        // adapter's row order; row 0 counts as all statuses.
        activity.status = activity.transactionStatuses.get(position).code;
        activity.allStatusesSelected = position == 0;
        adapter.setSelected(position);
    }
}
