/*
 * Stores the tapped card's position in the activity's selectedPosition; nothing is redrawn here.
 */
package unnamed;

import com.alvoria.activity.JK_MyBankCardListActivity;
import com.alvoria.adapter.BankCardListAdapter;

/** Marks the card tapped in the list. */
public class CardSelectListener implements BankCardListAdapter.OnCardSelectListener {

    private final JK_MyBankCardListActivity activity;

    public CardSelectListener(JK_MyBankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardSelect(int position) {
        activity.selectedPosition = position;
    }
}
