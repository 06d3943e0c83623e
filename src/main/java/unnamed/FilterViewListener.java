/*
 * Hands CancelClickListener an action that dismisses the activity's filterDialog, read when the
 * action runs.
 */
package unnamed;

import com.alvoria.activity.JK_MerchantTransactionDetailsActivity;

/** Closes the filter without applying it. */
public class FilterViewListener extends CancelClickListener {

    public FilterViewListener(JK_MerchantTransactionDetailsActivity activity) {
        super(() -> activity.filterDialog.dismiss());
    }
}
