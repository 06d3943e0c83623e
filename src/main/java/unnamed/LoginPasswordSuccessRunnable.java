package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.alvoria.bean.MainBean;

/** Shows the server's answer to a password change. */
public class LoginPasswordSuccessRunnable implements Runnable {

    private final Activity activity;
    private final String msg;

    public LoginPasswordSuccessRunnable(Activity activity, MainBean bean) {
        this.activity = activity;
        this.msg = bean.getMsg();
    }

    @Override
    public void run() {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
