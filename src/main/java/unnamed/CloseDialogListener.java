package unnamed;

import android.view.View;

import com.alvoria.activity.JK_TransactionDetailsActivity;

/** Closes the bind-card dialog. */
public class CloseDialogListener implements View.OnClickListener {

    private final JK_TransactionDetailsActivity activity;

    public CloseDialogListener(JK_TransactionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.dismiss();
    }
}
