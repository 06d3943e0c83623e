package unnamed;

import android.content.Intent;

import com.alvoria.activity.JK_AppointCardBagActivity;
import com.alvoria.activity.JK_CardBagDetailsActivity;
import com.alvoria.bean.UsableBean;

/** An appointed card opens its details. */
public class AppointCardBagItemClickListener implements CardBagAdapter.OnItemClickListener {

    private final JK_AppointCardBagActivity activity;

    public AppointCardBagItemClickListener(JK_AppointCardBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(UsableBean card) {
        activity.startActivity(new Intent(activity, JK_CardBagDetailsActivity.class).putExtras(activity.getIntent())
                .putExtra("couponNo", card.getCouponNo()));
    }
}
