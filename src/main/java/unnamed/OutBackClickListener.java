package unnamed;

import com.alvoria.activity.JK_FinancingAccountTurnOutActivity;

/** Back in the transfer-out password dialog: closes it. */
public class OutBackClickListener extends CancelClickListener {

    public OutBackClickListener(JK_FinancingAccountTurnOutActivity activity) {
        super(() -> activity.passwordDialog.dismiss());
    }
}
