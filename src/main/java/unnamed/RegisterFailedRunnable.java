package unnamed;

import android.app.Activity;

/** A reply whose signature did not check out. */
public class RegisterFailedRunnable extends ShowMessageRunnable {

    public RegisterFailedRunnable(Activity activity) {
        super(activity, "验签失败");
    }
}
