/*
 * Opens a details screen for a tapped card, passing on the list screen's intent extras plus the
 * card's couponNo. The public constructor targets JK_AllCardBagDetailsActivity, and subclasses
 * pick another class.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.alvoria.activity.JK_AllCardBagActivity;
import com.alvoria.activity.JK_AllCardBagDetailsActivity;
import com.alvoria.bean.UsableBean;

/** An all-station card opens its details; the subclasses open their own list's details screen. */
public class CardBagItemListener implements CardBagAdapter.OnItemClickListener {

    private final Activity activity;
    private final Class<?> details;

    public CardBagItemListener(JK_AllCardBagActivity activity) {
        this(activity, JK_AllCardBagDetailsActivity.class);
    }

    /**
     * Package-private, so only code in this package, such as the subclasses, chooses the details
     * class.
     */
    CardBagItemListener(Activity activity, Class<?> details) {
        this.activity = activity;
        this.details = details;
    }

    @Override
    public void onItemClick(UsableBean card) {
        // putExtras copies the current extras first and couponNo is added after, so any couponNo
        // already among them is replaced by the tapped card's.
        activity.startActivity(new Intent(activity, details).putExtras(activity.getIntent())
                .putExtra("couponNo", card.getCouponNo()));
    }
}
