/*
 * Ties DialogHandler to the pay password type screen: dialog() reads that activity's waitDialog
 * field directly on every call.
 */
package unnamed;

import android.app.Dialog;

import com.alvoria.activity.JK_PayPassWordTypeActivity;

/** JK_PayPassWordTypeActivity's loading dialog (see DialogHandler). */
public class PayHandler extends DialogHandler {

    private final JK_PayPassWordTypeActivity activity;

    public PayHandler(JK_PayPassWordTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    Dialog dialog() {
        return activity.waitDialog;
    }
}
