/*
 * Hands CancelClickListener an action that dismisses the activity's loadingDialog, read when the
 * action runs.
 */
package unnamed;

import com.alvoria.activity.JK_TransactionDetailsActivity;

/** Closes the bind-card dialog. */
public class CloseDialogListener extends CancelClickListener {

    public CloseDialogListener(JK_TransactionDetailsActivity activity) {
        super(() -> activity.loadingDialog.dismiss());
    }
}
