package unnamed;

import android.view.View;

import com.alvoria.activity.JK_QuickPayOrderMentActivity;

/** Back in the pay password dialog: closes it. */
public class DialogBackListener implements View.OnClickListener {

    private final JK_QuickPayOrderMentActivity activity;

    public DialogBackListener(JK_QuickPayOrderMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JK_QuickPayOrderMentActivity.getPayDialog(activity).dismiss();
    }
}
