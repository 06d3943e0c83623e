package unnamed;

import android.app.Activity;

/** A reply whose signature did not check out. */
public class SignInUserInfoErrorRunnable extends ShowMessageRunnable {

    public SignInUserInfoErrorRunnable(Activity activity) {
        super(activity, "验签失败");
    }
}
