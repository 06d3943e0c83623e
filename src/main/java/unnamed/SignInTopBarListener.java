package unnamed;

import com.alvoria.activity.JK_SignInActivity;
import com.alvoria.view.MyTopBar;

/** JK_SignInActivity's title bar: back closes the screen. */
public class SignInTopBarListener implements MyTopBar.OnLeftAndRightClickListener {

    private final JK_SignInActivity activity;

    public SignInTopBarListener(JK_SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftButtonClick() {
        activity.finish();
    }

    @Override
    public void onRightButtonClick() {
    }
}
