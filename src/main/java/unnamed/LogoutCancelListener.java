/*
 * Hands CancelClickListener an action that dismisses the settings screen's logout dialog, fetched
 * when the action runs.
 */
package unnamed;

import com.alvoria.activity.JK_SettingActivity;

/** Keeps the user signed in. */
public class LogoutCancelListener extends CancelClickListener {

    public LogoutCancelListener(JK_SettingActivity activity) {
        super(() -> JK_SettingActivity.getLogoutDialog(activity).dismiss());
    }
}
