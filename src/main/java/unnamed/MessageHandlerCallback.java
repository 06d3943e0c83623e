/*
 * Ties DialogHandler to the pay-to-him screen: dialog() asks that screen's static getter on every
 * call, so whatever dialog it returns at that moment is used.
 */
package unnamed;

import android.app.Dialog;

import com.alvoria.activity.JKLibTowardsHimPayMentActivity;

/** JKLibTowardsHimPayMentActivity's loading dialog (see DialogHandler). */
public class MessageHandlerCallback extends DialogHandler {

    private final JKLibTowardsHimPayMentActivity activity;

    public MessageHandlerCallback(JKLibTowardsHimPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    Dialog dialog() {
        return JKLibTowardsHimPayMentActivity.getLoadingDialog(activity);
    }
}
