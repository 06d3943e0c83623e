package unnamed;

import com.alvoria.activity.JK_FinancingAccountTurnOutActivity;

/** 取消 in the transfer-out password dialog: closes it. */
public class OutCancelClickListener extends OutBackClickListener {

    public OutCancelClickListener(JK_FinancingAccountTurnOutActivity activity) {
        super(activity);
    }
}
