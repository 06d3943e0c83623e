/*
 * Gives DialogHandler the settings screen's loading dialog, read through JK_SettingActivity's
 * static getter each time dialog() is called instead of being stored here.
 */
package unnamed;

import android.app.Dialog;

import com.alvoria.activity.JK_SettingActivity;

/** JK_SettingActivity's loading dialog (see DialogHandler). */
public class SettingMessageHandler extends DialogHandler {

    private final JK_SettingActivity activity;

    public SettingMessageHandler(JK_SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    Dialog dialog() {
        return JK_SettingActivity.getLoadingDialog(activity);
    }
}
