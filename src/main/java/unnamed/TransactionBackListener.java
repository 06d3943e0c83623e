package unnamed;

import android.view.View;

import com.alvoria.activity.JK_FinancingTransactionDetailsActivity;

/** Back closes the financing transactions. */
public class TransactionBackListener implements View.OnClickListener {

    private final JK_FinancingTransactionDetailsActivity activity;

    public TransactionBackListener(JK_FinancingTransactionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
