/*
 * Ties DialogHandler to the transfer-out screen: dialog() asks that screen's static getter on
 * every call and keeps no dialog of its own.
 */
package unnamed;

import android.app.Dialog;

import com.alvoria.activity.JK_FinancingAccountTurnOutActivity;

/** JK_FinancingAccountTurnOutActivity's loading dialog (see DialogHandler). */
public class OutHandler extends DialogHandler {

    private final JK_FinancingAccountTurnOutActivity activity;

    public OutHandler(JK_FinancingAccountTurnOutActivity activity) {
        this.activity = activity;
    }

    @Override
    Dialog dialog() {
        return JK_FinancingAccountTurnOutActivity.getLoadingDialog(activity);
    }
}
