/*
 * Ties DialogHandler to the sign-in screen: dialog() looks the loading dialog up through the
 * screen's static getter on every call and keeps no copy.
 */
package unnamed;

import android.app.Dialog;

import com.alvoria.activity.JK_MerchantSignInActivity;

/** JK_MerchantSignInActivity's loading dialog (see DialogHandler). */
public class MerchantSignInHandler extends DialogHandler {

    private final JK_MerchantSignInActivity activity;

    public MerchantSignInHandler(JK_MerchantSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    Dialog dialog() {
        return JK_MerchantSignInActivity.getLoadingDialog(activity);
    }
}
