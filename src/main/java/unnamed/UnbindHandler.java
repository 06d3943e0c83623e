/*
 * Supplies DialogHandler with the unbind screen's loading dialog.
 */
package unnamed;

import android.app.Dialog;

import com.alvoria.activity.JK_MerchantUnBindMerchantActivity;

/** JK_MerchantUnBindMerchantActivity's loading dialog (see DialogHandler). */
public class UnbindHandler extends DialogHandler {

    private final JK_MerchantUnBindMerchantActivity activity;

    public UnbindHandler(JK_MerchantUnBindMerchantActivity activity) {
        this.activity = activity;
    }

    @Override
    Dialog dialog() {
        // The field is read on each call, so a dialog the activity assigns later is still found.
        return activity.loadingDialog;
    }
}
