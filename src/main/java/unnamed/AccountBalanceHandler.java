/*
 * Supplies DialogHandler with the account balance screen's loading dialog.
 */
package unnamed;

import android.app.Dialog;

import com.alvoria.activity.JK_AccountBalanceActivity;

/** JK_AccountBalanceActivity's loading dialog (see DialogHandler). */
public class AccountBalanceHandler extends DialogHandler {

    private final JK_AccountBalanceActivity activity;

    public AccountBalanceHandler(JK_AccountBalanceActivity activity) {
        this.activity = activity;
    }

    /**
     * The field is read on each call, so a dialog the screen sets after this handler is built is
     * still returned.
     */
    @Override
    Dialog dialog() {
        return activity.loadingDialog;
    }
}
