package unnamed;

import com.alvoria.activity.JK_FinancingAccountEntryActivity;
import com.alvoria.bean.BankCardListBean;

/** The cards came: the first one is shown as the card of the transfer. */
public class BalanceRunnable implements Runnable {

    private final JK_FinancingAccountEntryActivity activity;

    public BalanceRunnable(JK_FinancingAccountEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.walletTextView.setText(cardText(activity.bankCardList.get(0)));
    }

    /** The bank's name and the card number's last four digits. */
    static String cardText(BankCardListBean card) {
        String no = card.getBankCardNo();
        return card.getBankName() + "(" + no.substring(Math.max(0, no.length() - 4)) + ")";
    }
}
