package unnamed;

import android.app.Activity;

/** A reply whose signature did not check out. */
public class SetPasswordFailureRunnable extends ShowMessageRunnable {

    public SetPasswordFailureRunnable(Activity activity) {
        super(activity, "验签失败");
    }
}
