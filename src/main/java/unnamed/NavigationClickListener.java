/*
 * Each constructor captures what its screen does on leaving as a Runnable that onClick runs. The
 * bank card screen finishes with result 10000; quick pay returns 90001 with its order number and
 * the screen's return code.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JK_MyBankCardListActivity;
import com.alvoria.activity.JK_QuickPayOrderMentActivity;

/** The toolbar's back arrow: leaves as the back key does. */
public class NavigationClickListener implements View.OnClickListener {

    private final Runnable back;

    public NavigationClickListener(JK_MyBankCardListActivity activity) {
        back = () -> activity.setResultAndFinish(ResultUtils.buildResult(10000, "有银行卡"));
    }

    public NavigationClickListener(JK_QuickPayOrderMentActivity activity) {
        back = () -> ResultUtils.returnResult(activity, ResultUtils.buildResult(90001, "用户取消",
                JK_QuickPayOrderMentActivity.getOrderNo(activity)), 90001, JK_QuickPayOrderMentActivity.getReturnCode(activity));
    }

    @Override
    public void onClick(View v) {
        back.run();
    }
}
