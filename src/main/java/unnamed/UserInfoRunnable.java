/*
 * Shows the binding reply's message, read from the bean when this object is constructed.
 */
package unnamed;

import android.app.Activity;

import com.alvoria.bean.UserInfoBean;

/** Shows the merchant binding's answer. */
public class UserInfoRunnable extends ShowMessageRunnable {

    public UserInfoRunnable(Activity activity, UserInfoBean bean) {
        super(activity, bean.getMsg());
    }
}
