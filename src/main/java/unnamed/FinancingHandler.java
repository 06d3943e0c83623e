/*
 * Shows and dismisses the financing screen's loading dialog on the main thread. It also fills the
 * income, rate and balance views from an account detail sent as message 3.
 */
package unnamed;

import android.app.Dialog;
import android.os.Message;

import com.alvoria.activity.JK_FinancingActivity;
import com.alvoria.bean.FinancingDetialBean;

/** The financing screen's loading dialog (see DialogHandler); 3 shows the account it carries. */
public class FinancingHandler extends DialogHandler {

    private final JK_FinancingActivity activity;

    public FinancingHandler(JK_FinancingActivity activity) {
        this.activity = activity;
    }

    @Override
    Dialog dialog() {
        return JK_FinancingActivity.getLoadingDialog(activity);
    }

    @Override
    void onOther(Message msg) {
        // Any what other than 1, 2 or 3 is ignored.
        if (msg.what != 3) return;
        // msg.obj must be a FinancingDetialBean or the cast throws. The activity stores it and the
        // returned bean fills the views.
        FinancingDetialBean detail = JK_FinancingActivity.setFinancingDetail(activity, (FinancingDetialBean) msg.obj);
        JK_FinancingActivity.getYesterdayIncome(activity).setText(detail.getYesterdayIncome());
        JK_FinancingActivity.getTotalIncome(activity).setText(detail.getTotalIncome());
        JK_FinancingActivity.getProfitTenThousand(activity).setText(detail.getProfitTenThousand());
        JK_FinancingActivity.getRate(activity).setText(detail.getRate());
        // Only the balance goes through MoneyFormatter; the other values are shown exactly as
        // received.
        JK_FinancingActivity.getBalance(activity).setText(MoneyFormatter.format(detail.getBalance()));
    }
}
