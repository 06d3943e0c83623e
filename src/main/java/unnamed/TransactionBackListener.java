/*
 * Ties BackClickListener's behaviour to the financing transactions activity.
 */
package unnamed;

import com.alvoria.activity.JK_FinancingTransactionDetailsActivity;

/** Back closes the financing transactions. */
public class TransactionBackListener extends BackClickListener {

    public TransactionBackListener(JK_FinancingTransactionDetailsActivity activity) {
        super(activity);
    }
}
