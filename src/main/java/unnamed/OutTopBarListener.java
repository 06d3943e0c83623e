package unnamed;

import com.alvoria.activity.JK_FinancingAccountTurnOutActivity;

/** JK_FinancingAccountTurnOutActivity's title bar: back closes the screen. */
public class OutTopBarListener extends TopBarListener {

    public OutTopBarListener(JK_FinancingAccountTurnOutActivity activity) {
        super(activity);
    }
}
