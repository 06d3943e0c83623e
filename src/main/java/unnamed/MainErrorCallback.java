package unnamed;

import android.app.Activity;

/** A reply whose signature did not check out. */
public class MainErrorCallback extends ShowMessageRunnable {

    public MainErrorCallback(Activity activity) {
        super(activity, "验签失败");
    }
}
