package unnamed;

import android.app.Activity;
import android.widget.Toast;

/** Shows why a payment failed. */
public class ShowFailureRunnable implements Runnable {

    private final Activity activity;
    private final String msg;

    public ShowFailureRunnable(Activity activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
