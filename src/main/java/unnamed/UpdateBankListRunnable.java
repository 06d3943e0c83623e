package unnamed;

import com.alvoria.activity.JK_QuickPayOrderMentActivity;
import com.alvoria.bean.BankCardListBean;

/** The cards came: the first one is chosen to pay with until another is picked. */
public class UpdateBankListRunnable implements Runnable {

    private final JK_QuickPayOrderMentActivity activity;

    public UpdateBankListRunnable(JK_QuickPayOrderMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BankCardListBean card = JK_QuickPayOrderMentActivity.getBankCardList(activity).get(0);
        ItemClickListener.choose(activity, card);
    }
}
