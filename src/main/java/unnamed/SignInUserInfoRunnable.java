/*
 * Toasts a UserInfoBean's message, which is read when this runnable is built.
 */
package unnamed;

import android.app.Activity;

import com.alvoria.bean.UserInfoBean;

/** Shows the sign-in's answer. */
public class SignInUserInfoRunnable extends ShowMessageRunnable {

    public SignInUserInfoRunnable(Activity activity, UserInfoBean bean) {
        super(activity, bean.getMsg());
    }
}
