package unnamed;

import android.text.Editable;

import com.alvoria.activity.JK_FinancingAccountTurnOutActivity;

/** Keeps the transfer-out password to submit: its MD5 once all 6 digits are in, else nothing. */
public class OutPasswordTextWatcher extends AfterTextWatcher {

    private final JK_FinancingAccountTurnOutActivity activity;

    public OutPasswordTextWatcher(JK_FinancingAccountTurnOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        JK_FinancingAccountTurnOutActivity.setPendingPassword(activity,
                s.length() == 6 ? JK_FinancingAccountTurnOutActivity.getPassGuardEdit(activity).getMD5() : "");
    }
}
