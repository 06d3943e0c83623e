/*
 * Checks the disabled-account screen. Opening it signs the user out and shows a fixed notice, and
 * its login button starts LoginActivity for a result. An OK result finishes the screen.
 */
package cn.elrodex.walker.ui.home.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.ui.my.controller.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {

    @Before
    public void signIn() throws Exception {
        StandIn.signIn();
    }

    @Test
    public void noticeSignsOutAndLoginClosesIt() {
        BlackListActivity activity = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        // A new Config reads the stored sign-in state, so this shows that the screen cleared the
        // login set up by signIn.
        assertFalse(new Config(activity).isLogged());
        assertEquals("您的帐户目前已被禁用。\n要获取帮助，请联系4001234567",
                ((TextView) activity.findViewById(R.id.iv_black_list_hint)).getText().toString());

        activity.findViewById(R.id.btn_black_list_login).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Feeding RESULT_OK back through the shadow delivers the result to the activity as if the
        // login had succeeded.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }
}
