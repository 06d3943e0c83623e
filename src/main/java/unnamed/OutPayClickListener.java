package unnamed;

import android.view.View;

import com.alvoria.activity.JK_FinancingAccountTurnOutActivity;

/** 确认 in the transfer-out password dialog: sends the transfer with the password entered. */
public class OutPayClickListener implements View.OnClickListener {

    private final JK_FinancingAccountTurnOutActivity activity;

    public OutPayClickListener(JK_FinancingAccountTurnOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JK_FinancingAccountTurnOutActivity.submitPayment(activity, activity.pendingPassword);
    }
}
