/*
 * Gives DialogHandler the all-station card list's loading dialog, read from the activity's
 * loadingDialog field on each call, so a replaced dialog is picked up.
 */
package unnamed;

import android.app.Dialog;

import com.alvoria.activity.JK_AllCardBagActivity;

/** JK_AllCardBagActivity's loading dialog (see DialogHandler). */
public class CardBagHandler extends DialogHandler {

    private final JK_AllCardBagActivity activity;

    public CardBagHandler(JK_AllCardBagActivity activity) {
        this.activity = activity;
    }

    @Override
    Dialog dialog() {
        return activity.loadingDialog;
    }
}
