package unnamed;

import android.content.Intent;

import com.alvoria.activity.JK_AllCardBagActivity;
import com.alvoria.activity.JK_AllCardBagDetailsActivity;
import com.alvoria.bean.UsableBean;

/** An all-station card opens its details. */
public class CardBagItemListener implements CardBagAdapter.OnItemClickListener {

    private final JK_AllCardBagActivity activity;

    public CardBagItemListener(JK_AllCardBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(UsableBean card) {
        activity.startActivity(new Intent(activity, JK_AllCardBagDetailsActivity.class).putExtras(activity.getIntent())
                .putExtra("couponNo", card.getCouponNo()));
    }
}
