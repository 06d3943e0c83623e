package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvoria.activity.JKLibTowardsHimPayMentActivity;

/** Keeps the pay password to submit: its MD5 once all 6 digits are in, else nothing. */
public class MoneyTextWatcher implements TextWatcher {

    private final JKLibTowardsHimPayMentActivity activity;

    public MoneyTextWatcher(JKLibTowardsHimPayMentActivity activity) {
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
        activity.lastInput = s.length() == 6 ? JKLibTowardsHimPayMentActivity.getPasswordEdit(activity).getMD5() : "";
    }
}
