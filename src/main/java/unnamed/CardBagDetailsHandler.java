/*
 * Backs the all-station card details screen. dialog() gives the base its loading dialog, and
 * onOther fills the screen from a card sent with what 3.
 */
package unnamed;

import android.app.Dialog;
import android.os.Message;

import com.alvoria.activity.JK_AllCardBagDetailsActivity;
import com.alvoria.bean.UsableBean;

/** The all-station card details' loading dialog (see DialogHandler); 3 shows the card it carries. */
public class CardBagDetailsHandler extends DialogHandler {

    private final JK_AllCardBagDetailsActivity activity;

    public CardBagDetailsHandler(JK_AllCardBagDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    Dialog dialog() {
        return JK_AllCardBagDetailsActivity.getLoadingDialog(activity);
    }

    @Override
    void onOther(Message msg) {
        // Only what 3 is handled here; any other code has no effect.
        if (msg.what != 3) return;
        // For what 3, obj must be a UsableBean, or the cast throws ClassCastException.
        UsableBean card = (UsableBean) msg.obj;
        // The card is stored on the activity before the views are filled, so the activity holds
        // the same card its views show.
        activity.usableBean = card;
        JK_AllCardBagDetailsActivity.getCardNameView(activity).setText(card.getCouponName());
        JK_AllCardBagDetailsActivity.getCardMoneyView(activity).setText(card.getMoney());
        activity.dataTimeView.setText(card.getStartTime());
        JK_AllCardBagDetailsActivity.getValidityView(activity).setText(card.getEndTime());
        JK_AllCardBagDetailsActivity.getDescriptionView(activity).setText(card.getDescription());
        JK_AllCardBagDetailsActivity.getNoticeView(activity).setText(card.getNotice());
    }
}
