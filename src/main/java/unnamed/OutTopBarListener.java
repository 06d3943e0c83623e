package unnamed;

import com.alvoria.activity.JK_FinancingAccountTurnOutActivity;
import com.alvoria.view.MyTopBar;

/** JK_FinancingAccountTurnOutActivity's title bar: back closes the screen. */
public class OutTopBarListener implements MyTopBar.OnLeftAndRightClickListener {

    private final JK_FinancingAccountTurnOutActivity activity;

    public OutTopBarListener(JK_FinancingAccountTurnOutActivity activity) {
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
