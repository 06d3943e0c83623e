/*
 * Tells the user that no merchant is bound, and closes the unbind screen whichever dialog button
 * is pressed.
 */
package unnamed;

import android.app.Dialog;
import android.widget.TextView;

import com.alvoria.activity.JK_MerchantUnBindMerchantActivity;

/** No merchant is bound: a dialog says so, and closing it closes the screen. */
public class UnbindDialogCallback implements Runnable {

    private final JK_MerchantUnBindMerchantActivity activity;

    public UnbindDialogCallback(JK_MerchantUnBindMerchantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Dialog dialog = DialogUtil.createConfirmDialog(activity);
        // Showing the dialog first runs its creation, so its content views exist for the lookups
        // that follow.
        dialog.show();
        ((TextView) dialog.findViewById(ViewIds.contentTextView)).setText("您还没有绑定商户");
        // Both buttons dismiss the dialog before finishing the activity, so the dialog does not
        // outlive its activity.
        dialog.findViewById(ViewIds.text_ok).setOnClickListener(v -> {
            dialog.dismiss();
            activity.finish();
        });
        dialog.findViewById(ViewIds.text_qx).setOnClickListener(v -> {
            dialog.dismiss();
            activity.finish();
        });
    }
}
