package unnamed;

import com.alvoria.activity.JK_AllCardBagDetailsActivity;
import com.alvoria.activity.JK_CardBagActivity;

/** An all-station card of the card bag opens its details. */
public class CardBagItemClickListener extends CardBagItemListener {

    public CardBagItemClickListener(JK_CardBagActivity activity) {
        super(activity, JK_AllCardBagDetailsActivity.class);
    }
}
