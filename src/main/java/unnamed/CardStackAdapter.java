/*
 * Supplies the card bag's stack with one plain TextView per card, drawn from the adapter's own
 * copy of the list. setData replaces that copy and tells the stack to redraw.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvoria.activity.JK_CardBagActivity;
import com.alvoria.bean.UsableBean;
import com.alvoria.cardstack.CardStackView;

import java.util.ArrayList;
import java.util.List;

/** The card bag's stack: one card per appointed card. */
public class CardStackAdapter extends CardStackView.Adapter {

    private final JK_CardBagActivity activity;
    /**
     * A private copy, so later changes to the list passed to setData do not show until setData is
     * called again.
     */
    private final List<UsableBean> cards = new ArrayList<>();

    public CardStackAdapter(JK_CardBagActivity activity) {
        this.activity = activity;
    }

    public void setData(List<UsableBean> items) {
        cards.clear();
        cards.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        UsableBean card = cards.get(position);
        // A new TextView is built on every call; no view is recycled.
        TextView view = new TextView(activity);
        view.setText(card.getCouponName() + "\n¥" + card.getMoney() + "  " + card.getMerchantName());
        view.setTextColor(Color.WHITE);
        // Cards alternate between two reds by position: 0, 2 and 4 get 0xFFC4291E, and 1, 3 and 5
        // get 0xFFBB1E23.
        view.setBackgroundColor(position % 2 == 0 ? 0xFFC4291E : 0xFFBB1E23);
        // Padding is given in pixels, not dp, and the bottom value of 120 is larger than the other
        // sides.
        view.setPadding(48, 48, 48, 120);
        return view;
    }
}
