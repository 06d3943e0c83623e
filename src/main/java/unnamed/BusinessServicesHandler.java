/*
 * Ties DialogHandler to the merchant services screen: dialog() returns that activity's loading
 * dialog, read through its accessor on each call.
 */
package unnamed;

import android.app.Dialog;

import com.alvoria.activity.JK_BusinessServicesActivity;

/** JK_BusinessServicesActivity's loading dialog (see DialogHandler). */
public class BusinessServicesHandler extends DialogHandler {

    private final JK_BusinessServicesActivity activity;

    public BusinessServicesHandler(JK_BusinessServicesActivity activity) {
        this.activity = activity;
    }

    @Override
    Dialog dialog() {
        return JK_BusinessServicesActivity.getLoadingDialog(activity);
    }
}
