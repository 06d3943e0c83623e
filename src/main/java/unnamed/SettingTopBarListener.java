package unnamed;

import com.alvoria.activity.JK_SettingActivity;
import com.alvoria.view.MyTopBar;

/** JK_SettingActivity's title bar: back closes the screen. */
public class SettingTopBarListener implements MyTopBar.OnLeftAndRightClickListener {

    private final JK_SettingActivity activity;

    public SettingTopBarListener(JK_SettingActivity activity) {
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
