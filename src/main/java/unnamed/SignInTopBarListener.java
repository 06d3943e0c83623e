package unnamed;

import com.alvoria.activity.JK_SignInActivity;

/** JK_SignInActivity's title bar: back closes the screen. */
public class SignInTopBarListener extends TopBarListener {

    public SignInTopBarListener(JK_SignInActivity activity) {
        super(activity);
    }
}
