/*
 * Handles the unbind dialog's confirm button: it dismisses the dialog, then starts the unbind
 * screen with the user, merchant and key values that screen needs.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alvoria.activity.JK_BusinessServicesActivity;
import com.alvoria.activity.JK_MerchantUnBindMerchantActivity;

/** Confirms unbinding: opens the merchant unbind screen, whose result closes merchant services. */
public class UnbindConfirmListener implements View.OnClickListener {

    private final JK_BusinessServicesActivity activity;
    private final Dialog dialog;

    public UnbindConfirmListener(JK_BusinessServicesActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the next activity starts, so it does not stay attached to
        // this window.
        dialog.dismiss();
        Intent intent = new Intent(activity, JK_MerchantUnBindMerchantActivity.class);
        intent.putExtra("orgNo", JK_BusinessServicesActivity.getOrgNo(activity));
        intent.putExtra("userId", JK_BusinessServicesActivity.getUserId(activity));
        intent.putExtra("merUserId", JK_BusinessServicesActivity.getMerchantUserInfo(activity).getUserId());
        // The key names, including the mixed-case public_Key, must match exactly the names the
        // unbind screen reads.
        intent.putExtra("private_key", JK_BusinessServicesActivity.getPrivateKey(activity));
        intent.putExtra("public_Key", JK_BusinessServicesActivity.getPublicKey(activity));
        // The result comes back to this activity under request code 0.
        activity.startActivityForResult(intent, 0);
    }
}
