package unnamed;

import android.app.Activity;

import com.alvoria.bean.MainBean;

/** Shows the server's answer to a password change. */
public class SetPasswordSuccessRunnable extends ShowMessageRunnable {

    public SetPasswordSuccessRunnable(Activity activity, MainBean bean) {
        super(activity, bean.getMsg());
    }
}
