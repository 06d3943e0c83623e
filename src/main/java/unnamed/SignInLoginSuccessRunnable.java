package unnamed;

import com.alvoria.activity.JK_SignInActivity;
import com.alvoria.bean.MainBean;

/** The sign-in SMS code was sent (see MainSuccessRunnable). */
public class SignInLoginSuccessRunnable extends MainSuccessRunnable {

    public SignInLoginSuccessRunnable(JK_SignInActivity activity, MainBean bean) {
        super(activity, JK_SignInActivity.getSendSmsButton(activity), bean);
    }
}
