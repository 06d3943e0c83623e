package unnamed;

import android.app.Activity;
import android.view.View;

import com.alvoria.activity.JKLibTowardsHimPayMentActivity;
import com.alvoria.activity.JK_FinancingAccountEntryActivity;
import com.alvoria.activity.JK_QuickPayOrderMentActivity;

/**
 * Back: closes the screen; in the transfer-in password dialog and the quick-pay card choice it
 * closes the dialog; paying another user it cancels the payment as the back key does.
 */
public class BackClickListener implements View.OnClickListener {

    private final Runnable back;

    public BackClickListener(Activity activity) {
        back = activity::finish;
    }

    public BackClickListener(JK_FinancingAccountEntryActivity activity) {
        back = () -> activity.passwordDialog.dismiss();
    }

    public BackClickListener(JK_QuickPayOrderMentActivity activity) {
        back = () -> JK_QuickPayOrderMentActivity.getSelectPayDialog(activity).dismiss();
    }

    public BackClickListener(JKLibTowardsHimPayMentActivity activity) {
        back = () -> ResultUtils.sendResult(activity, ResultUtils.buildOrderResult(90001, "用户取消",
                JKLibTowardsHimPayMentActivity.getOrderNo(activity)), 90001, JKLibTowardsHimPayMentActivity.getReturnCode(activity));
    }

    @Override
    public void onClick(View v) {
        back.run();
    }
}
