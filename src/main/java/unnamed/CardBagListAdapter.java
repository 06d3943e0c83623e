package unnamed;

import android.content.Context;

/** The card bag's all-station cards (see CardBagAdapter). */
public class CardBagListAdapter extends CardBagAdapter {

    public CardBagListAdapter(Context context) {
        super(context);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }
}
