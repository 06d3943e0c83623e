package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.alvoria.activity.JK_UserCardBagConsumeListActivity;
import com.alvoria.view.MyTopBar;

/** The card details' title bar: back closes it; 用卡明细 opens the card's usage records with the same extras. */
public class CardBagDetailsTopBarListener implements MyTopBar.OnLeftAndRightClickListener {

    private final Activity activity;

    public CardBagDetailsTopBarListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftButtonClick() {
        activity.finish();
    }

    @Override
    public void onRightButtonClick() {
        activity.startActivity(new Intent(activity, JK_UserCardBagConsumeListActivity.class).putExtras(activity.getIntent()));
    }
}
