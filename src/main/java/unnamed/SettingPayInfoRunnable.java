/*
 * Shows the logout reply's message for any code. Only "10000" goes on to clear the cached user and
 * close the screen; any other code leaves settings open.
 */
package unnamed;

import android.widget.Toast;

import com.alvoria.activity.JK_SettingActivity;
import com.alvoria.bean.MainBean;

/** The logout's answer: on "10000" the cached user is forgotten and settings close. */
public class SettingPayInfoRunnable implements Runnable {

    private final JK_SettingActivity activity;
    private final MainBean bean;

    public SettingPayInfoRunnable(JK_SettingActivity activity, MainBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
        if ("10000".equals(bean.getCode())) {
            // The cache is cleared through the application context before the activity finishes.
            UserInfoCache.clear(activity.getApplicationContext());
            activity.finish();
        }
    }
}
