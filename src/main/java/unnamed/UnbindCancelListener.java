/*
 * Gives CancelClickListener an action that only dismisses the unbind confirmation dialog.
 */
package unnamed;

import android.app.Dialog;

import com.alvoria.activity.JK_BusinessServicesActivity;

/** Keeps the merchant bound. */
public class UnbindCancelListener extends CancelClickListener {

    public UnbindCancelListener(JK_BusinessServicesActivity activity, Dialog dialog) {
        super(() -> dialog.dismiss());
    }
}
