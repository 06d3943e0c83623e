/*
 * Each constructor captures its screen's submit step as a Runnable that onClick runs. The
 * financing entry screen submits its pending password directly; the other two dismiss their pay
 * dialog first, and quick pay also passes its defaultValue.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JKLibTowardsHimPayMentActivity;
import com.alvoria.activity.JK_FinancingAccountEntryActivity;
import com.alvoria.activity.JK_QuickPayOrderMentActivity;

/** 确认 in a pay password dialog: sends the request with the password entered (its MD5). */
public class PayClickListener implements View.OnClickListener {

    private final Runnable pay;

    public PayClickListener(JK_FinancingAccountEntryActivity activity) {
        pay = () -> JK_FinancingAccountEntryActivity.submitPayment(activity, activity.pendingPassword);
    }

    public PayClickListener(JKLibTowardsHimPayMentActivity activity) {
        pay = () -> {
            activity.payDialog.dismiss();
            // lastInput is read at click time, not at construction, so the latest value the screen
            // holds is sent.
            JKLibTowardsHimPayMentActivity.startPayRequest(activity, activity.lastInput);
        };
    }

    public PayClickListener(JK_QuickPayOrderMentActivity activity) {
        pay = () -> {
            JK_QuickPayOrderMentActivity.getPayDialog(activity).dismiss();
            JK_QuickPayOrderMentActivity.callSubmitPay(activity, activity.tempValue, activity.defaultValue);
        };
    }

    @Override
    public void onClick(View v) {
        pay.run();
    }
}
