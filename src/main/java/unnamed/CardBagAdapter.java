/*
 * Renders each card as one ListRowAdapter text row and turns a row click into a callback carrying
 * that card.
 */
package unnamed;

import android.content.Context;

import com.alvoria.bean.UsableBean;

/** A page of cards; a tap on one goes to the item listener. */
public class CardBagAdapter extends ListRowAdapter<UsableBean> {

    public interface OnItemClickListener {
        void onItemClick(UsableBean card);
    }

    private OnItemClickListener listener;

    public CardBagAdapter(Context context) {
        super(context);
    }

    /**
     * Same effect as setOnItemClickListener: both set the one listener field, so the later call
     * wins.
     */
    public void setOnItemListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String text(UsableBean card) {
        // For a card with money 50, this gives the name, then "  ¥50  有效期至", then the end time.
        return card.getCouponName() + "  ¥" + card.getMoney() + "  有效期至" + card.getEndTime();
    }

    @Override
    protected void onRowClick(int position) {
        // Taps made before a listener is set are ignored.
        if (listener != null) {
            // position indexes the base class's data list.
            listener.onItemClick(data.get(position));
        }
    }
}
