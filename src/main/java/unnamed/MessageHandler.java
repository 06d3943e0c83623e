package unnamed;

import android.app.Dialog;
import android.os.Message;

import com.alvoria.activity.JK_QuickPayOrderMentActivity;
import com.alvoria.activity.JK_UserCardBagConsumeListActivity;

/**
 * Quick pay: its loading dialog (see DialogHandler). Card usage records: 1 is a failed request,
 * 2 a finished refresh; both end the list's refresh.
 */
public class MessageHandler extends DialogHandler {

    private JK_QuickPayOrderMentActivity quickPay;
    private JK_UserCardBagConsumeListActivity consumeList;

    public MessageHandler(JK_QuickPayOrderMentActivity activity) {
        quickPay = activity;
    }

    public MessageHandler(JK_UserCardBagConsumeListActivity activity) {
        consumeList = activity;
    }

    @Override
    Dialog dialog() {
        return JK_QuickPayOrderMentActivity.getDialog(quickPay);
    }

    @Override
    public void handleMessage(Message msg) {
        if (quickPay != null) {
            super.handleMessage(msg);
            return;
        }
        JK_UserCardBagConsumeListActivity.getLoadingDialog(consumeList).dismiss();
        consumeList.recyclerView.refreshComplete();
    }
}
