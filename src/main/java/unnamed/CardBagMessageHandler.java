package unnamed;

import android.app.Dialog;
import android.os.Message;

import com.alvoria.activity.JK_CardBagActivity;

/** The card bag's loading dialog (see DialogHandler); 0 and 3 carry the counts of the appointed and the all-station cards. */
public class CardBagMessageHandler extends DialogHandler {

    private final JK_CardBagActivity activity;

    public CardBagMessageHandler(JK_CardBagActivity activity) {
        this.activity = activity;
    }

    @Override
    Dialog dialog() {
        return JK_CardBagActivity.getLoadingDialog(activity);
    }

    @Override
    void onOther(Message msg) {
        if (msg.what == 0) {
            JK_CardBagActivity.getMoreTv(activity).setText((String) msg.obj);
        } else if (msg.what == 3) {
            JK_CardBagActivity.getMoreTv1(activity).setText((String) msg.obj);
        }
    }
}
