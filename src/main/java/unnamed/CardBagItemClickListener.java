package unnamed;

import android.content.Intent;

import com.alvoria.activity.JK_CardBagActivity;
import com.alvoria.activity.JK_AllCardBagDetailsActivity;
import com.alvoria.bean.UsableBean;

/** An all-station card of the card bag opens its details. */
public class CardBagItemClickListener implements CardBagAdapter.OnItemClickListener {

    private final JK_CardBagActivity activity;

    public CardBagItemClickListener(JK_CardBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(UsableBean card) {
        activity.startActivity(new Intent(activity, JK_AllCardBagDetailsActivity.class).putExtras(activity.getIntent())
                .putExtra("couponNo", card.getCouponNo()));
    }
}
