package unnamed;

import android.app.Activity;

/** A reply whose signature did not check out. */
public class NetErrorCallback extends ShowMessageRunnable {

    public NetErrorCallback(Activity activity) {
        super(activity, "验签失败");
    }
}
