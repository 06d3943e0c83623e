package unnamed;

import com.alvoria.activity.JK_CardBagUseActivity;
import com.alvoria.view.MyTopBar;

/** JK_CardBagUseActivity's title bar: back closes the screen. */
public class CardBagUseTopBarListener implements MyTopBar.OnLeftAndRightClickListener {

    private final JK_CardBagUseActivity activity;

    public CardBagUseTopBarListener(JK_CardBagUseActivity activity) {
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
