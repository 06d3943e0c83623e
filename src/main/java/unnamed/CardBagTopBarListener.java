package unnamed;

import android.app.Activity;

import com.alvoria.view.MyTopBar;

/** The title bar of the card bag and the all-station cards: back closes the screen. */
public class CardBagTopBarListener implements MyTopBar.OnLeftAndRightClickListener {

    private final Activity activity;

    public CardBagTopBarListener(Activity activity) {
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
