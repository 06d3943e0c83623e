package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvoria.activity.JK_QuickPayOrderMentActivity;

/** Keeps the pay password to submit: its MD5 once all 6 digits are in, else nothing. */
public class PasswordWatcher implements TextWatcher {

    private final JK_QuickPayOrderMentActivity activity;

    public PasswordWatcher(JK_QuickPayOrderMentActivity activity) {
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
        activity.tempValue = s.length() == 6 ? JK_QuickPayOrderMentActivity.getEdtPass(activity).getMD5() : "";
    }
}
