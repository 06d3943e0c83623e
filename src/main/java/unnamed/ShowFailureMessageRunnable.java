package unnamed;

import android.app.Activity;

/** Shows why a payment failed. */
public class ShowFailureMessageRunnable extends ShowMessageRunnable {

    public ShowFailureMessageRunnable(Activity activity, String msg) {
        super(activity, msg);
    }
}
