package unnamed;

import android.app.Activity;

import com.alvoria.view.MyTopBar;

/** The title bar of the merchant sign-in and unbind, the transactions and the transfer in: back closes the screen. */
public class TopBarListener implements MyTopBar.OnLeftAndRightClickListener {

    protected final Activity activity;

    public TopBarListener(Activity activity) {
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
