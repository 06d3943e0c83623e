/*
 * Gives DialogHandler the sign-in screen's loading dialog, fetched from JK_SignInActivity's static
 * getter on each dialog() call.
 */
package unnamed;

import android.app.Dialog;

import com.alvoria.activity.JK_SignInActivity;

/** JK_SignInActivity's loading dialog (see DialogHandler). */
public class SignInMessageHandler extends DialogHandler {

    private final JK_SignInActivity activity;

    public SignInMessageHandler(JK_SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    Dialog dialog() {
        return JK_SignInActivity.getLoadingDialog(activity);
    }
}
