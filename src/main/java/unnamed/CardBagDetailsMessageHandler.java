/*
 * Backs the card details screen. dialog() gives the base its loading dialog, and onOther copies a
 * card sent with what 3 into the activity and its text views.
 */
package unnamed;

import android.app.Dialog;
import android.os.Message;

import com.alvoria.activity.JK_CardBagDetailsActivity;
import com.alvoria.bean.UsableBean;

/** The card details' loading dialog (see DialogHandler); 3 shows the card it carries. */
public class CardBagDetailsMessageHandler extends DialogHandler {

    private final JK_CardBagDetailsActivity activity;

    public CardBagDetailsMessageHandler(JK_CardBagDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    Dialog dialog() {
        return JK_CardBagDetailsActivity.getLoadingDialog(activity);
    }

    @Override
    void onOther(Message msg) {
        // Every other what value is ignored here.
        if (msg.what != 3) return;
        // A what 3 message must carry a UsableBean in obj; anything else makes the cast throw
        // ClassCastException.
        UsableBean card = (UsableBean) msg.obj;
        // The card is kept in usableBean, so the activity holds the same card whose fields are
        // shown below.
        activity.usableBean = card;
        JK_CardBagDetailsActivity.getTitleTv(activity).setText(card.getCouponName());
        JK_CardBagDetailsActivity.getMianzhiTv(activity).setText(card.getMoney());
        JK_CardBagDetailsActivity.getDataTimeTv(activity).setText(card.getStartTime());
        JK_CardBagDetailsActivity.getYouxiaoqiTv(activity).setText(card.getEndTime());
        JK_CardBagDetailsActivity.getDescriptionTv(activity).setText(card.getDescription());
        JK_CardBagDetailsActivity.getNoticeTv(activity).setText(card.getNotice());
    }
}
