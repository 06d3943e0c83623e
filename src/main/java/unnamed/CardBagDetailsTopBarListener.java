package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.alvoria.activity.JK_UserCardBagConsumeListActivity;

/** The card details' title bar: back closes it; 用卡明细 opens the card's usage records with the same extras. */
public class CardBagDetailsTopBarListener extends TopBarListener {

    public CardBagDetailsTopBarListener(Activity activity) {
        super(activity);
    }

    @Override
    public void onRightButtonClick() {
        activity.startActivity(new Intent(activity, JK_UserCardBagConsumeListActivity.class).putExtras(activity.getIntent()));
    }
}
