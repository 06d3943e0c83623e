package unnamed;

import android.app.Activity;

/** A reply whose signature did not check out. */
public class LoginPasswordFailureRunnable extends ShowMessageRunnable {

    public LoginPasswordFailureRunnable(Activity activity) {
        super(activity, "验签失败");
    }
}
