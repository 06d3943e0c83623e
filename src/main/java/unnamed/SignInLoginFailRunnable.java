package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.alvoria.bean.MainBean;

/** Shows why the SMS code was not sent. */
public class SignInLoginFailRunnable implements Runnable {

    private final Activity activity;
    private final String msg;

    public SignInLoginFailRunnable(Activity activity, MainBean bean) {
        this.activity = activity;
        this.msg = bean.getMsg();
    }

    @Override
    public void run() {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
