package unnamed;

import android.app.Activity;

/** The title bar of the card bag and the all-station cards: back closes the screen. */
public class CardBagTopBarListener extends TopBarListener {

    public CardBagTopBarListener(Activity activity) {
        super(activity);
    }
}
