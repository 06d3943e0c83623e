/*
 * Walks pay password settings through three steps: setting a password with an SMS code, changing
 * it, and switching the password check on then off. Each sub-screen is started from the settings
 * activity and replayed from its intent. The settings screen's label and status texts must follow
 * each step, so the steps only work in this order.
 */
package cn.elrodex.walker.ui.my.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.ui.home.controller.PayPwdInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayPwdSettingActivityTest {

    /**
     * Sends a single ACTION_DOWN at the centre of the status row in window coordinates; the status
     * is expected to change on this down event alone.
     */
    private static void touchStatusRow(PayPwdSettingActivity activity) {
        Rect row = new Rect();
        activity.findViewById(R.id.rl_open_status).getGlobalVisibleRect(row);
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.centerX(), row.centerY(), 0));
    }

    @Test
    public void setChangeAndSwitchThePasswordCheck() throws Exception {
        Config account = StandIn.newAccount("粤H" + StandIn.newPhone().substring(6), true);
        PayPwdSettingActivity activity = Robolectric.setupActivity(PayPwdSettingActivity.class);
        TextView settingPwd = activity.findViewById(R.id.tv_setting_pay_pwd);
        settingPwd.performClick();
        Intent setIntent = shadowOf(activity).getNextStartedActivity();
        SettingPayPwdActivity set = Robolectric.buildActivity(SettingPayPwdActivity.class, setIntent).setup().get();
        set.findViewById(R.id.send_code).performClick();
        TextView sendCode = set.findViewById(R.id.send_code);
        // The send button shows a countdown ending in s once the code is sent, so a code exists
        // before smsCode reads it.
        StandIn.await(() -> sendCode.getText().toString().endsWith("s"));
        ((EditText) set.findViewById(R.id.edt_pay_pwd)).setText("123456");
        ((EditText) set.findViewById(R.id.edt_more_input_pay_pwd)).setText("123456");
        ((EditText) set.findViewById(R.id.edt_code)).setText(StandIn.smsCode(account.getPhoneNum()));
        set.findViewById(R.id.btn_setting_pay_pwd).performClick();
        StandIn.await(set::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // With a password now set, the entry's label changes and the next tap opens the modify
        // screen.
        assertEquals("修改支付密码", settingPwd.getText().toString());

        settingPwd.performClick();
        ModifyPayPwdActivity modify = Robolectric.buildActivity(ModifyPayPwdActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) modify.findViewById(R.id.edt_old_pay_pwd)).setText("123456");
        ((EditText) modify.findViewById(R.id.edt_new_pay_pwd)).setText("654321");
        ((EditText) modify.findViewById(R.id.edt_new_more_pay_pwd)).setText("654321");
        modify.findViewById(R.id.btn_modify).performClick();
        // Success of the change is shown in a dialog with a confirm button, not in a toast.
        StandIn.await(() -> StandIn.dialogWith(R.id.tv_sure) != null);
        assertEquals("支付密码修改成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_remind_msg)).getText().toString());

        TextView status = activity.findViewById(R.id.tv_open_status);
        // The first touch turns the check on without asking for the password.
        touchStatusRow(activity);
        StandIn.await(() -> "已开启".equals(status.getText().toString()));
        // Switching the check off asks for the password first.
        touchStatusRow(activity);
        PayPwdInputLayout pin = ShadowDialog.getLatestDialog().findViewById(R.id.layout_pay_pwd_input);
        // The changed password, 654321, is typed into the dialog's input to confirm switching the
        // check off.
        pin.getEditText().setText("654321");
        StandIn.await(() -> "已关闭".equals(status.getText().toString()));
    }
}
