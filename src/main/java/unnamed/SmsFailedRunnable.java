package unnamed;

import android.app.Activity;
import android.widget.Toast;

/** A reply whose signature did not check out. */
public class SmsFailedRunnable implements Runnable {

    private final Activity activity;
    private final String msg;

    public SmsFailedRunnable(Activity activity) {
        this.activity = activity;
        this.msg = "验签失败";
    }

    @Override
    public void run() {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
