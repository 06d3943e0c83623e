package unnamed;

import android.app.Activity;

/** A reply whose signature did not check out. */
public class SmsFailedRunnable extends ShowMessageRunnable {

    public SmsFailedRunnable(Activity activity) {
        super(activity, "验签失败");
    }
}
