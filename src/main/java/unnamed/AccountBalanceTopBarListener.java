package unnamed;

import com.alvoria.activity.JK_AccountBalanceActivity;
import com.alvoria.view.MyTopBar;

/** JK_AccountBalanceActivity's title bar: back closes the screen. */
public class AccountBalanceTopBarListener implements MyTopBar.OnLeftAndRightClickListener {

    private final JK_AccountBalanceActivity activity;

    public AccountBalanceTopBarListener(JK_AccountBalanceActivity activity) {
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
