package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvoria.activity.JK_FinancingAccountTurnOutActivity;

/** Keeps the transfer-out password to submit: its MD5 once all 6 digits are in, else nothing. */
public class OutPasswordTextWatcher implements TextWatcher {

    private final JK_FinancingAccountTurnOutActivity activity;

    public OutPasswordTextWatcher(JK_FinancingAccountTurnOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        JK_FinancingAccountTurnOutActivity.setPendingPassword(activity,
                s.length() == 6 ? JK_FinancingAccountTurnOutActivity.getPassGuardEdit(activity).getMD5() : "");
    }
}
