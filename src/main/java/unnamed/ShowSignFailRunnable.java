package unnamed;

import android.app.Activity;

/** A reply whose signature did not check out. */
public class ShowSignFailRunnable extends ShowMessageRunnable {

    public ShowSignFailRunnable(Activity activity) {
        super(activity, "验签失败");
    }
}
