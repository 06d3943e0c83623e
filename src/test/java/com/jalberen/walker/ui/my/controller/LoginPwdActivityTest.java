/*
 * Registers a fresh phone number, then checks password login. A password that is too short is
 * refused with a toast. The correct password finishes the screen, starts MainActivity and leaves
 * the phone number in Config.
 */
package com.jalberen.walker.ui.my.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginPwdActivityTest {

    @Test
    public void passwordLoginStoresUserAndOpensMain() throws Exception {
        // Built from the clock so each run registers a new account. For example, nanoTime/1000 =
        // 12,345,678,901 gives floorMod 45678901 and the phone 13745678901; %08d pads shorter
        // values to eight digits.
        String phone = String.format("137%08d", Math.floorMod(System.nanoTime() / 1000, 100_000_000L));
        StandIn.register(phone, null);

        LoginPwdActivity activity = Robolectric.setupActivity(LoginPwdActivity.class);
        activity.phoneInput.setText(phone);
        activity.passwordInput.setText("abc12");
        activity.loginButton.performClick();
        assertEquals("请输入至少6位数的密码", ShadowToast.getTextOfLatestToast());
        activity.passwordInput.setText(StandIn.PASSWORD);
        activity.loginButton.performClick();
        StandIn.await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(phone, new Config(activity).getPhoneNum());
    }
}
