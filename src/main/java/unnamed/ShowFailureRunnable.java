package unnamed;

import android.app.Activity;

/** Shows why a payment failed. */
public class ShowFailureRunnable extends ShowMessageRunnable {

    public ShowFailureRunnable(Activity activity, String msg) {
        super(activity, msg);
    }
}
