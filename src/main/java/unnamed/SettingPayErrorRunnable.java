package unnamed;

import android.app.Activity;

/** A reply whose signature did not check out. */
public class SettingPayErrorRunnable extends ShowMessageRunnable {

    public SettingPayErrorRunnable(Activity activity) {
        super(activity, "验签失败");
    }
}
