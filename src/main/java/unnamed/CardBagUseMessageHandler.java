/*
 * Ties DialogHandler to the card use screen: dialog() returns that activity's loading dialog
 * through its accessor, on each call.
 */
package unnamed;

import android.app.Dialog;

import com.alvoria.activity.JK_CardBagUseActivity;

/** JK_CardBagUseActivity's loading dialog (see DialogHandler). */
public class CardBagUseMessageHandler extends DialogHandler {

    private final JK_CardBagUseActivity activity;

    public CardBagUseMessageHandler(JK_CardBagUseActivity activity) {
        this.activity = activity;
    }

    @Override
    Dialog dialog() {
        return JK_CardBagUseActivity.getLoadingDialog(activity);
    }
}
