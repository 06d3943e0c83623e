package unnamed;

import android.text.Editable;

import com.alvoria.activity.JKLibTowardsHimPayMentActivity;

/** Keeps the pay password to submit: its MD5 once all 6 digits are in, else nothing. */
public class MoneyTextWatcher extends AfterTextWatcher {

    private final JKLibTowardsHimPayMentActivity activity;

    public MoneyTextWatcher(JKLibTowardsHimPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.lastInput = s.length() == 6 ? JKLibTowardsHimPayMentActivity.getPasswordEdit(activity).getMD5() : "";
    }
}
