package unnamed;

import android.text.Editable;

import com.alvoria.activity.JK_FinancingAccountEntryActivity;
import com.jalberen.walker.ui.my.controller.LoginPwdActivity;

/**
 * Keeps the transfer-in password to submit: its MD5 once all 6 digits are in, else nothing. On
 * the password login, login is enabled while both phone and password are filled in.
 */
public class PasswordTextWatcher extends AfterTextWatcher {

    private JK_FinancingAccountEntryActivity activity;
    private LoginPwdActivity loginPwdActivity;

    public PasswordTextWatcher(JK_FinancingAccountEntryActivity activity) {
        this.activity = activity;
    }

    public PasswordTextWatcher(LoginPwdActivity activity) {
        loginPwdActivity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (loginPwdActivity != null) {
            LoginPwdActivity.getLoginButton(loginPwdActivity).setEnabled(LoginPwdActivity.getPhoneInput(loginPwdActivity).length() > 0
                    && LoginPwdActivity.getPasswordInput(loginPwdActivity).length() > 0);
            return;
        }
        JK_FinancingAccountEntryActivity.setPendingPassword(activity,
                s.length() == 6 ? JK_FinancingAccountEntryActivity.getPassGuardEdit(activity).getMD5() : "");
    }
}
