package unnamed;

import android.view.View;

import com.alvoria.activity.JK_FinancingAccountTurnOutActivity;

/** 取消 in the transfer-out password dialog: closes it. */
public class OutCancelClickListener implements View.OnClickListener {

    private final JK_FinancingAccountTurnOutActivity activity;

    public OutCancelClickListener(JK_FinancingAccountTurnOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.passwordDialog.dismiss();
    }
}
