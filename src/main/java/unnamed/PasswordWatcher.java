package unnamed;

import android.text.Editable;

import com.alvoria.activity.JK_QuickPayOrderMentActivity;

/** Keeps the pay password to submit: its MD5 once all 6 digits are in, else nothing. */
public class PasswordWatcher extends AfterTextWatcher {

    private final JK_QuickPayOrderMentActivity activity;

    public PasswordWatcher(JK_QuickPayOrderMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.tempValue = s.length() == 6 ? JK_QuickPayOrderMentActivity.getEdtPass(activity).getMD5() : "";
    }
}
