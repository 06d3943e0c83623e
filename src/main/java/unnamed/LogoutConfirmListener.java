/*
 * Closes the logout dialog and shows loading, then sends orgNo and userId, read from the settings
 * screen, as a signed request through that screen's API client.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JK_SettingActivity;

import java.util.HashMap;
import java.util.Map;

/** Confirms the logout: the server is told (request type 1), and the answer comes back to the settings screen. */
public class LogoutConfirmListener implements View.OnClickListener {

    private final JK_SettingActivity activity;

    public LogoutConfirmListener(JK_SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JK_SettingActivity.getLogoutDialog(activity).dismiss();
        activity.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orgNo", JK_SettingActivity.getOrgNo(activity));
        params.put("userId", JK_SettingActivity.getUserId(activity));
        // The map buildParams returns is the one signed with the screen's private key and sent;
        // the raw params map itself is never passed to logout.
        Map<String, String> signed = RequestParamsUtils.buildParams(params);
        RequestParamsUtils.sign(signed, JK_SettingActivity.getPrivateKey(activity));
        JK_SettingActivity.getApiClient(activity).logout(activity.getApplicationContext(), signed, 1);
    }
}
