package unnamed;

import android.app.Activity;

import com.alvoria.bean.MainBean;

/** Shows why the SMS code was not sent. */
public class SignInLoginFailRunnable extends ShowMessageRunnable {

    public SignInLoginFailRunnable(Activity activity, MainBean bean) {
        super(activity, bean.getMsg());
    }
}
