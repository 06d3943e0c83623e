/*
 * Resets a new account's password by SMS code, then logs in with the new password. The code is
 * requested first, and the send button's label is awaited before StandIn supplies the code for
 * that phone. Confirming the 密码修改成功！ dialog finishes the reset screen. LoginActivity with the new
 * password and the agreement ticked then finishes and starts MainActivity.
 */
package cn.elrodex.walker.ui.my.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.ui.main.MainActivity;
import cn.elrodex.walker.view.UrAgreementTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FindPwdActivityTest {

    @Test
    public void resetBySmsThenNewPasswordLogsIn() throws Exception {
        Config account = StandIn.newAccount("粤C" + StandIn.newPhone().substring(6), true);
        FindPwdActivity activity = Robolectric.setupActivity(FindPwdActivity.class);
        ((EditText) activity.findViewById(R.id.register_phone)).setText(account.getPhoneNum());
        activity.findViewById(R.id.register_send_code).performClick();
        TextView sendCode = activity.findViewById(R.id.register_send_code);
        // The code is only read once the label ends in s, which it does after sending has been
        // accepted.
        StandIn.await(() -> sendCode.getText().toString().endsWith("s"));
        ((EditText) activity.findViewById(R.id.register_code)).setText(StandIn.smsCode(account.getPhoneNum()));
        ((EditText) activity.findViewById(R.id.register_pwd)).setText("xyz789");
        // The same phone, the code just read and the new password xyz789 are submitted together.
        activity.findViewById(R.id.findpwd_next).performClick();
        StandIn.await(() -> StandIn.dialogWith(R.id.tv_sure) != null);
        assertEquals("密码修改成功！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_remind_msg)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(activity.isFinishing());

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edt_phone)).setText(account.getPhoneNum());
        ((EditText) login.findViewById(R.id.edt_pwd)).setText("xyz789");
        ((UrAgreementTextView) login.findViewById(R.id.tv_agreement)).isChecked = true;
        login.findViewById(R.id.btnLogin).performClick();
        StandIn.await(login::isFinishing);
        // Login must lead to MainActivity, which is read from StandIn's record of started intents.
        assertEquals(MainActivity.class.getName(), StandIn.nextStarted().getComponent().getClassName());
    }
}
