package unnamed;

import com.alvoria.activity.JK_SettingActivity;

/** JK_SettingActivity's title bar: back closes the screen. */
public class SettingTopBarListener extends TopBarListener {

    public SettingTopBarListener(JK_SettingActivity activity) {
        super(activity);
    }
}
