/*
 * Gives DialogHandler the financing-entry screen's loading dialog, so messages 2 and 1 show and
 * dismiss it on the main thread.
 */
package unnamed;

import android.app.Dialog;

import com.alvoria.activity.JK_FinancingAccountEntryActivity;

/** JK_FinancingAccountEntryActivity's loading dialog (see DialogHandler). */
public class EntryHandler extends DialogHandler {

    private final JK_FinancingAccountEntryActivity activity;

    public EntryHandler(JK_FinancingAccountEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    Dialog dialog() {
        // Looked up on each message, so it always uses whatever dialog the activity holds at that
        // moment.
        return JK_FinancingAccountEntryActivity.getLoadingDialog(activity);
    }
}
