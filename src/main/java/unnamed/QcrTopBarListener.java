package unnamed;

import com.alvoria.activity.JK_CreateBusinessQCRActivity;
import com.alvoria.view.MyTopBar;

/** JK_CreateBusinessQCRActivity's title bar: back closes the screen. */
public class QcrTopBarListener implements MyTopBar.OnLeftAndRightClickListener {

    private final JK_CreateBusinessQCRActivity activity;

    public QcrTopBarListener(JK_CreateBusinessQCRActivity activity) {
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
