/*
 * Supplies DialogHandler with the card bag screen's loading dialog.
 */
package unnamed;

import android.app.Dialog;

import com.alvoria.activity.JK_AppointCardBagActivity;

/** JK_AppointCardBagActivity's loading dialog (see DialogHandler). */
public class AppointCardBagHandler extends DialogHandler {

    private final JK_AppointCardBagActivity activity;

    public AppointCardBagHandler(JK_AppointCardBagActivity activity) {
        this.activity = activity;
    }

    /**
     * Fetched through the screen's static accessor on each call rather than stored, so whatever
     * dialog the screen holds at that moment is returned.
     */
    @Override
    Dialog dialog() {
        return JK_AppointCardBagActivity.getLoadingDialog(activity);
    }
}
