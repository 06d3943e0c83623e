package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.alvoria.bean.UserInfoBean;

/** Shows the merchant binding's answer. */
public class UserInfoRunnable implements Runnable {

    private final Activity activity;
    private final String msg;

    public UserInfoRunnable(Activity activity, UserInfoBean bean) {
        this.activity = activity;
        this.msg = bean.getMsg();
    }

    @Override
    public void run() {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
