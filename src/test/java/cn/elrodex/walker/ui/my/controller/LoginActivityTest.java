/*
 * Exercises both login paths. The SMS path rejects an empty phone, sends a code and rejects a
 * wrong code. It then logs in and checks that the token read through Config equals the one in the
 * http_sp preferences, and that the station binding screen opens. The password path meets the
 * input checks in order (phone length, password length, agreement) before a successful login
 * stores the phone and opens the main screen.
 */
package cn.elrodex.walker.ui.my.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.ui.main.MainActivity;
import cn.elrodex.walker.view.UrAgreementTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Sets a field's text by id; the cast assumes the view is an EditText.
     */
    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void smsLoginStoresTokenThenBindsStation() throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // Switches the form to code login, so the SMS button and the code field are the ones in
        // use.
        activity.findViewById(R.id.tv_code_login).performClick();
        activity.findViewById(R.id.tvSendSms).performClick();
        // The empty phone is rejected before any request, so the toast can be read at once without
        // waiting.
        assertEquals("用户手机号不能为空", ShadowToast.getTextOfLatestToast());

        // An unknown phone gets a new account with no station yet.
        String phone = StandIn.newPhone();
        type(activity, R.id.etLoginPhone, phone);
        activity.findViewById(R.id.tvSendSms).performClick();
        StandIn.await(() -> "发送短信成功！".equals(ShadowToast.getTextOfLatestToast()));
        String code = StandIn.smsCode(phone);
        ((UrAgreementTextView) activity.findViewById(R.id.tv_agreement)).isChecked = true;
        // Picks a code sure to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(activity, R.id.edt_code, code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.btnLogin).performClick();
        StandIn.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(activity, R.id.edt_code, code);
        activity.findViewById(R.id.btnLogin).performClick();
        StandIn.await(activity::isFinishing);
        String token = new Config(activity).getUserToken();
        assertFalse(token.isEmpty());
        // The token read through Config and the one in http_sp must be the same value.
        assertEquals(token, activity.getSharedPreferences("http_sp", 0).getString("http_token", null));
        assertEquals(BindStationActivity.class.getName(), StandIn.nextStarted().getComponent().getClassName());
    }

    @Test
    public void passwordLoginChecksInputThenOpensMain() throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // Ten digits is one short of a phone number, so the phone check fires first.
        type(activity, R.id.edt_phone, "1380000123");
        type(activity, R.id.edt_pwd, "123456");
        activity.findViewById(R.id.btnLogin).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edt_phone, "13800001234");
        // The phone is now valid, but five characters is below the six-character password minimum.
        type(activity, R.id.edt_pwd, "12345");
        activity.findViewById(R.id.btnLogin).performClick();
        assertEquals("请输入最少6位数密码", ShadowToast.getTextOfLatestToast());
        // Both fields now pass, leaving only the unchecked agreement to reject the login.
        type(activity, R.id.edt_pwd, "123456");
        activity.findViewById(R.id.btnLogin).performClick();
        assertEquals("请勾选已阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());

        ((UrAgreementTextView) activity.findViewById(R.id.tv_agreement)).isChecked = true;
        activity.findViewById(R.id.btnLogin).performClick();
        StandIn.await(activity::isFinishing);
        assertEquals("13800001234", new Config(RuntimeEnvironment.getApplication()).getPhoneNum());
        assertEquals(MainActivity.class.getName(), StandIn.nextStarted().getComponent().getClassName());
    }
}
