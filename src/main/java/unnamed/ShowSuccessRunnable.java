package unnamed;

import android.app.Activity;
import android.widget.Toast;

/** Shows that a payment went through. */
public class ShowSuccessRunnable implements Runnable {

    private final Activity activity;
    private final String msg;

    public ShowSuccessRunnable(Activity activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
