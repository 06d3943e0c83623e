package unnamed;

import android.view.View;

import com.alvoria.activity.JK_SettingActivity;

/** Keeps the user signed in. */
public class LogoutCancelListener implements View.OnClickListener {

    private final JK_SettingActivity activity;

    public LogoutCancelListener(JK_SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JK_SettingActivity.getLogoutDialog(activity).dismiss();
    }
}
