package unnamed;

import com.alvoria.activity.JK_FinancingAccountTurnOutActivity;

/** The cards came: the first one is shown as the card of the transfer. */
public class OutBalanceRunnable implements Runnable {

    private final JK_FinancingAccountTurnOutActivity activity;

    public OutBalanceRunnable(JK_FinancingAccountTurnOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.walletTextView.setText(BalanceRunnable.cardText(activity.bankCardList.get(0)));
    }
}
