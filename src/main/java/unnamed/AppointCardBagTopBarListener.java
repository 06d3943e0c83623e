package unnamed;

import com.alvoria.activity.JK_AppointCardBagActivity;

/** JK_AppointCardBagActivity's title bar: back closes the screen. */
public class AppointCardBagTopBarListener extends TopBarListener {

    public AppointCardBagTopBarListener(JK_AppointCardBagActivity activity) {
        super(activity);
    }
}
