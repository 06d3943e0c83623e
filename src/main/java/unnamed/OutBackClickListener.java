package unnamed;

import android.view.View;

import com.alvoria.activity.JK_FinancingAccountTurnOutActivity;

/** Back in the transfer-out password dialog: closes it. */
public class OutBackClickListener implements View.OnClickListener {

    private final JK_FinancingAccountTurnOutActivity activity;

    public OutBackClickListener(JK_FinancingAccountTurnOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.passwordDialog.dismiss();
    }
}
