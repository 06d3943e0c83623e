package unnamed;

import android.app.Activity;

import com.alvoria.bean.MainBean;

/** Shows the server's answer to a password change. */
public class LoginPasswordSuccessRunnable extends ShowMessageRunnable {

    public LoginPasswordSuccessRunnable(Activity activity, MainBean bean) {
        super(activity, bean.getMsg());
    }
}
