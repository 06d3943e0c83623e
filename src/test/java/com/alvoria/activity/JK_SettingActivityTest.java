/*
 * Checks two settings paths. The pay-password row leads to a password-type screen, whose title and
 * masked account text are checked and whose button starts the set-password screen. Logout is
 * confirmed through a dialog, after which the settings screen finishes and the cached user info
 * becomes an empty string.
 */
package com.alvoria.activity;

import static cn.elrodex.walker.StandIn.await;
import static com.alvoria.activity.JkStandIn.USER_PHONE;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.elrodex.walker.StandIn;

import com.alvoria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.UserInfoCache;

@RunWith(RobolectricTestRunner.class)
public class JK_SettingActivityTest {

    @Test
    public void payPasswordOpensPasswordTypeScreen() throws Exception {
        JK_SettingActivity settings = Robolectric.buildActivity(JK_SettingActivity.class,
                JkStandIn.intent(JK_SettingActivity.class, "phone", USER_PHONE)).setup().get();
        settings.findViewById(R.id.set_pay_pass_word_rl).performClick();
        Intent started = StandIn.nextStarted();
        assertEquals(JK_PayPassWordTypeActivity.class.getName(), started.getComponent().getClassName());

        JK_PayPassWordTypeActivity type = Robolectric.buildActivity(JK_PayPassWordTypeActivity.class, started).setup().get();
        assertEquals("设置支付密码", ((TextView) type.findViewById(R.id.toolbar_img_title)).getText().toString());
        // The phone passed as an extra appears with its middle four digits masked.
        assertEquals("您是否记得账号138****0001", ((TextView) type.findViewById(R.id.miaoshu)).getText().toString());
        type.findViewById(R.id.btn_register).performClick();
        assertEquals(JK_SetPayPassWordActivity.class.getName(), StandIn.nextStarted().getComponent().getClassName());
    }

    @Test
    public void logoutForgetsTheUser() throws Exception {
        // The test starts from a cached signed-in user, so the empty string read at the end shows
        // that logout cleared the cache.
        JkStandIn.signedIn(false);
        JK_SettingActivity settings = Robolectric.buildActivity(JK_SettingActivity.class,
                JkStandIn.intent(JK_SettingActivity.class, "phone", USER_PHONE)).setup().get();
        settings.findViewById(R.id.login_out).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", ((TextView) confirm.findViewById(R.id.contentTextView)).getText().toString());
        confirm.findViewById(R.id.text_ok).performClick();
        // The cache is read only after settings finishes, because clearing it is part of that
        // flow.
        await(settings::isFinishing);
        assertEquals("", UserInfoCache.getUserInfo(RuntimeEnvironment.getApplication()));
    }
}
