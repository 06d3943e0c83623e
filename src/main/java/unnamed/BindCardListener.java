/*
 * Handles the bind-card dialog's confirm tap by closing the dialog held in loadingDialog and
 * starting real-name verification for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alvoria.activity.JK_RealNameAuthenticationActivity;
import com.alvoria.activity.JK_TransactionDetailsActivity;

/** 去认证 in the bind-card dialog: opens the real-name verification first. */
public class BindCardListener implements View.OnClickListener {

    private final JK_TransactionDetailsActivity activity;

    public BindCardListener(JK_TransactionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.dismiss();
        // The current intent's extras are copied over so the verification screen gets the same
        // inputs; its result comes back under request code 0.
        activity.startActivityForResult(new Intent(activity, JK_RealNameAuthenticationActivity.class).putExtras(activity.getIntent()), 0);
    }
}
