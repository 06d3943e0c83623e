package unnamed;

import android.app.Activity;

/** A reply whose signature did not check out. */
public class SignInPayErrorRunnable extends ShowMessageRunnable {

    public SignInPayErrorRunnable(Activity activity) {
        super(activity, "验签失败");
    }
}
