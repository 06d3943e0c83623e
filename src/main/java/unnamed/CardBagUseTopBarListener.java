package unnamed;

import com.alvoria.activity.JK_CardBagUseActivity;

/** JK_CardBagUseActivity's title bar: back closes the screen. */
public class CardBagUseTopBarListener extends TopBarListener {

    public CardBagUseTopBarListener(JK_CardBagUseActivity activity) {
        super(activity);
    }
}
