/*
 * Shows the unbind reply's message, read from the bean when this object is constructed.
 */
package unnamed;

import android.app.Activity;

import com.alvoria.bean.UserInfoBean;

/** Shows the unbinding's answer. */
public class UserInfoCallback extends ShowMessageRunnable {

    public UserInfoCallback(Activity activity, UserInfoBean bean) {
        super(activity, bean.getMsg());
    }
}
