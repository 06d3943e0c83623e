package unnamed;

import com.alvoria.activity.JK_CreateBusinessQCRActivity;

/** JK_CreateBusinessQCRActivity's title bar: back closes the screen. */
public class QcrTopBarListener extends TopBarListener {

    public QcrTopBarListener(JK_CreateBusinessQCRActivity activity) {
        super(activity);
    }
}
