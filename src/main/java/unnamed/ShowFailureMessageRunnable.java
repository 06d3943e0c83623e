package unnamed;

import android.app.Activity;
import android.widget.Toast;

/** Shows why a payment failed. */
public class ShowFailureMessageRunnable implements Runnable {

    private final Activity activity;
    private final String msg;

    public ShowFailureMessageRunnable(Activity activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
