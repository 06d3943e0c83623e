package unnamed;

import android.app.Activity;

/** The user's details could not be had. */
public class UnbindFailCallback extends ShowMessageRunnable {

    public UnbindFailCallback(Activity activity) {
        super(activity, "获取用户信息失败");
    }
}
