package unnamed;

import android.view.View;

import com.alvoria.activity.JK_MerchantTransactionDetailsActivity;

/** Closes the filter without applying it. */
public class FilterViewListener implements View.OnClickListener {

    private final JK_MerchantTransactionDetailsActivity activity;

    public FilterViewListener(JK_MerchantTransactionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.filterDialog.dismiss();
    }
}
