/*
 * Checks the personal details form. The phone number from the mobileNo extra is shown masked, and
 * the next button stays off until the agreement box is ticked. A 17-character ID number is refused
 * with a toast, while an 18-character one moves on to HaoHuiHuaNextActivity and closes the form.
 */
package cn.elrodex.walker.ui.home.controller;

import static cn.elrodex.walker.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HaoHuiHuaActivityTest {

    @Before
    public void signIn() throws Exception {
        StandIn.signIn();
    }

    @Test
    public void nameIdAndPhoneAreCheckedThenTheNextStep() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HaoHuiHuaActivity.class).putExtra("mobileNo", StandIn.PHONE);
        HaoHuiHuaActivity activity = Robolectric.buildActivity(HaoHuiHuaActivity.class, open).setup().get();
        // Only the first three and last four digits of the phone number stay visible.
        assertEquals("138****1234", ((TextView) activity.findViewById(R.id.tv_phone_number)).getText().toString());
        Button next = activity.findViewById(R.id.btn_next);

        ((EditText) activity.findViewById(R.id.et_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_idcard_no)).setText("11010519491231002");
        activity.findViewById(R.id.ll_gender).performClick();
        // Clicking item 0 of the gender list picks the first choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("男", ((TextView) activity.findViewById(R.id.tv_gender)).getText().toString());
        // Name, ID number and gender alone do not enable the button.
        assertFalse(next.isEnabled());

        ((CheckBox) activity.findViewById(R.id.cb_user_authorization_agreement)).setChecked(true);
        // Ticking the box also opens the agreement screen, and the test takes that intent from the
        // queue before checking the button.
        assertEquals(HaoHuiHuaProtocolActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(next.isEnabled());

        // Each tap follows a 600 ms pause so that it falls outside the 500 ms window in which a
        // repeat tap is ignored.
        Thread.sleep(600);
        next.performClick();
        // The length check runs on the tap, not on input, so 17 characters leave the button
        // enabled but fail here.
        assertEquals("请输入18位身份证号码！", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_idcard_no)).setText("11010519491231002X");
        Thread.sleep(600);
        next.performClick();
        // Moving on follows an asynchronous check, so the test waits for the started intent.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HaoHuiHuaNextActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The form finishes itself once it has started the next step.
        assertTrue(activity.isFinishing());
    }
}
