package unnamed;

import com.alvoria.activity.JK_AccountBalanceActivity;

/** JK_AccountBalanceActivity's title bar: back closes the screen. */
public class AccountBalanceTopBarListener extends TopBarListener {

    public AccountBalanceTopBarListener(JK_AccountBalanceActivity activity) {
        super(activity);
    }
}
