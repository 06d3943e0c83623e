/*
 * Drives the SDK sign-in screen under Robolectric along two paths, an SMS code and a password,
 * from the same starting state. open() clears the cached user, launches the screen with
 * JkStandIn's host extras and fills in USER_PHONE. Each test then taps through to btn_register.
 * assertSignedIn waits for the screen to finish, then checks its result and the user saved through
 * UserInfoCache.
 */
package com.alvoria.activity;

import static cn.elrodex.walker.StandIn.await;
import static com.alvoria.activity.JkStandIn.USER;
import static com.alvoria.activity.JkStandIn.USER_PHONE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import cn.elrodex.walker.StandIn;

import com.alvoria.R;
import com.alvoria.bean.UserInfoBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UserInfoCache;

@RunWith(RobolectricTestRunner.class)
public class JK_SignInActivityTest {

    private static JK_SignInActivity open() throws Exception {
        // Clearing first means the user read back at the end can only have been saved by this
        // sign-in.
        UserInfoCache.clear(RuntimeEnvironment.getApplication());
        JK_SignInActivity activity = Robolectric.buildActivity(JK_SignInActivity.class, JkStandIn.intent(JK_SignInActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.user_login_phone)).setText(USER_PHONE);
        return activity;
    }

    private static void assertSignedIn(JK_SignInActivity activity) throws Exception {
        // The result and the cache are read only after the screen is finishing, so the checks
        // below never see a half-done sign-in.
        await(activity::isFinishing);
        assertEquals(99, shadowOf(activity).getResultCode());
        assertEquals(99, shadowOf(activity).getResultIntent().getIntExtra("resultString", 0));
        UserInfoBean cached = new Gson().fromJson(UserInfoCache.getUserInfo(RuntimeEnvironment.getApplication()), UserInfoBean.class);
        assertEquals(USER, cached.getUserId());
    }

    @Test
    public void smsCodeSignIn() throws Exception {
        JK_SignInActivity activity = open();
        activity.findViewById(R.id.send_sms_code).performClick();
        // The send button turning disabled is the sign that the code request went out; entering
        // the code before that could race it.
        await(() -> !activity.sendSmsButton.isEnabled());
        activity.smsCodeEdit.setText(StandIn.smsCode(USER_PHONE));
        activity.findViewById(R.id.btn_register).performClick();
        assertSignedIn(activity);
    }

    @Test
    public void passwordSignIn() throws Exception {
        JK_SignInActivity activity = open();
        activity.findViewById(R.id.mmdl).performClick();
        activity.pwdEdit.setText("123456");
        activity.findViewById(R.id.btn_register).performClick();
        assertSignedIn(activity);
    }
}
