package unnamed;

import com.alvoria.activity.JK_AppointCardBagActivity;
import com.alvoria.view.MyTopBar;

/** JK_AppointCardBagActivity's title bar: back closes the screen. */
public class AppointCardBagTopBarListener implements MyTopBar.OnLeftAndRightClickListener {

    private final JK_AppointCardBagActivity activity;

    public AppointCardBagTopBarListener(JK_AppointCardBagActivity activity) {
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
