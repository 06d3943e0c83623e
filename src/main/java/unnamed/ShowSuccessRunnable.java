package unnamed;

import android.app.Activity;

/** Shows that a payment went through. */
public class ShowSuccessRunnable extends ShowMessageRunnable {

    public ShowSuccessRunnable(Activity activity, String msg) {
        super(activity, msg);
    }
}
