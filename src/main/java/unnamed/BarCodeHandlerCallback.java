/*
 * Ties DialogHandler to the bar code screen: dialog() returns that activity's loading dialog,
 * fetched on each call rather than stored here.
 */
package unnamed;

import android.app.Dialog;

import com.alvoria.activity.JK_BarCodeDetailsActivity;

/** JK_BarCodeDetailsActivity's loading dialog (see DialogHandler). */
public class BarCodeHandlerCallback extends DialogHandler {

    private final JK_BarCodeDetailsActivity activity;

    public BarCodeHandlerCallback(JK_BarCodeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    Dialog dialog() {
        return JK_BarCodeDetailsActivity.getLoadingDialog(activity);
    }
}
