package unnamed;

import android.app.Activity;
import android.widget.Toast;

/** The user's details could not be had. */
public class UnbindFailCallback implements Runnable {

    private final Activity activity;
    private final String msg;

    public UnbindFailCallback(Activity activity) {
        this.activity = activity;
        this.msg = "获取用户信息失败";
    }

    @Override
    public void run() {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
