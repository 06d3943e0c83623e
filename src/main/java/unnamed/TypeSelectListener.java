/*
 * Records on the activity the payment kind picked in the merchant transaction filter, and moves
 * the adapter's highlight to that row.
 */
package unnamed;

import com.alvoria.activity.JK_MerchantTransactionDetailsActivity;

/** A payment kind picked in the filter becomes its parentProductCode. */
public class TypeSelectListener implements TransactionTypeAdapter.OnItemSelectListener {

    private final JK_MerchantTransactionDetailsActivity activity;
    private final TransactionTypeAdapter adapter;

    public TypeSelectListener(JK_MerchantTransactionDetailsActivity activity, TransactionTypeAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelect(int position) {
        // The position indexes transactionTypes directly, so that list must match the adapter's
        // rows; row 0 counts as every kind.
        activity.parentProductCode = activity.transactionTypes.get(position).code;
        activity.allTypesSelected = position == 0;
        adapter.setSelected(position);
    }
}
