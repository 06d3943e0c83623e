/*
 * Handles a card row chosen in the pay-method dialog. It copies the card number and bank name into
 * the activity, shows the card's text in the withdraw view and closes the dialog.
 */
package unnamed;

import com.alvoria.activity.JK_QuickPayOrderMentActivity;
import com.alvoria.adapter.SelectPayAdapter;
import com.alvoria.bean.BankCardListBean;

/** A card picked in the pay method dialog becomes the one to pay with. */
public class ItemClickListener implements SelectPayAdapter.OnItemClickListener {

    private final JK_QuickPayOrderMentActivity activity;

    public ItemClickListener(JK_QuickPayOrderMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the activity's bank card list, so that list must match the dialog's
        // rows in order.
        choose(activity, JK_QuickPayOrderMentActivity.getBankCardList(activity).get(position));
        // Dismissed after choose, so the choice is recorded before the dialog closes.
        JK_QuickPayOrderMentActivity.getSelectPayDialog(activity).dismiss();
    }

    /**
     * Static and package-visible, so the same choice can be made without a row tap.
     */
    static void choose(JK_QuickPayOrderMentActivity activity, BankCardListBean card) {
        JK_QuickPayOrderMentActivity.setBankCardNo(activity, card.getBankCardNo());
        JK_QuickPayOrderMentActivity.setBankName(activity, card.getBankName());
        JK_QuickPayOrderMentActivity.getWithdrawView(activity).setText(BalanceRunnable.cardText(card));
    }
}
