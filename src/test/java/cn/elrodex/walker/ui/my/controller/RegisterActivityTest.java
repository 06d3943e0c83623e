/*
 * Registers a new phone with a plate, a code, a password and the agreement checked. It then checks
 * that the phone is stored, that confirming the success dialog finishes the screen, and that the
 * station binding screen opens next.
 */
package cn.elrodex.walker.ui.my.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.ui.my.license_keyboard.CarNumLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void registerWithPlateLogsInThenBindsStation() throws Exception {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        String phone = StandIn.newPhone();
        ((EditText) activity.findViewById(R.id.register_phone)).setText(phone);
        activity.findViewById(R.id.register_send_code).performClick();
        TextView sendCode = activity.findViewById(R.id.register_send_code);
        // Waiting for the countdown shows the code was sent before smsCode reads it.
        StandIn.await(() -> sendCode.getText().toString().endsWith("s"));
        ((CarNumLayout) activity.findViewById(R.id.carNumLayout)).getEditTextView().setText("B" + phone.substring(6));
        ((EditText) activity.findViewById(R.id.register_code)).setText(StandIn.smsCode(phone));
        ((EditText) activity.findViewById(R.id.register_pwd)).setText(StandIn.PASSWORD);
        ((CheckBox) activity.findViewById(R.id.cb_agreement)).setChecked(true);
        // Every input is filled and the agreement is checked, so the next button must be enabled.
        assertTrue(activity.findViewById(R.id.register_next).isEnabled());

        activity.findViewById(R.id.register_next).performClick();
        StandIn.await(() -> StandIn.dialogWith(R.id.tv_sure) != null);
        // The phone is already saved when the dialog shows, before it is confirmed.
        assertEquals(phone, new Config(activity).getPhoneNum());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Confirming the dialog finishes the screen right away, so no wait is needed.
        assertTrue(activity.isFinishing());
        assertEquals(BindStationActivity.class.getName(), StandIn.nextStarted().getComponent().getClassName());
    }
}
