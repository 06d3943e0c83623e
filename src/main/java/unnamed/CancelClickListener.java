/*
 * Wraps a close action, chosen by the constructor, in a click listener. Each public constructor
 * closes one screen's pay or password dialog, and the package-private one accepts any action.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JKLibTowardsHimPayMentActivity;
import com.alvoria.activity.JK_FinancingAccountEntryActivity;
import com.alvoria.activity.JK_QuickPayOrderMentActivity;

/** 取消 in a pay password dialog, or the cancel or back of another dialog: closes it. */
public class CancelClickListener implements View.OnClickListener {

    private final Runnable cancel;

    /**
     * Package-private, so code in this package can pass its own close action.
     */
    CancelClickListener(Runnable cancel) {
        this.cancel = cancel;
    }

    public CancelClickListener(JK_FinancingAccountEntryActivity activity) {
        // The lambdas read the dialog field at click time, so they close whichever dialog the
        // field holds then.
        cancel = () -> activity.passwordDialog.dismiss();
    }

    public CancelClickListener(JKLibTowardsHimPayMentActivity activity) {
        // On this screen cancel only closes payDialog, while BackClickListener sends a
        // user-cancelled result instead.
        cancel = () -> activity.payDialog.dismiss();
    }

    public CancelClickListener(JK_QuickPayOrderMentActivity activity) {
        cancel = () -> JK_QuickPayOrderMentActivity.getPayDialog(activity).dismiss();
    }

    @Override
    public void onClick(View v) {
        cancel.run();
    }
}
