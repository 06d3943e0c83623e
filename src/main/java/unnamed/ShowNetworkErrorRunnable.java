package unnamed;

import android.app.Activity;

/** A reply whose signature did not check out. */
public class ShowNetworkErrorRunnable extends ShowMessageRunnable {

    public ShowNetworkErrorRunnable(Activity activity) {
        super(activity, "验签失败");
    }
}
