/*
 * Runs the balance payment screen and the quick bank-card payment screen from one launch intent.
 * Each screen loads the payer's details, takes the pay password through a dialog and then
 * finishes. It returns the caller's returnCode as its activity result code and a resultCode extra
 * showing no payment was made: 9000 for the balance screen and 90000 for quick pay.
 */
package com.alvoria.activity;

import static cn.elrodex.walker.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.alvoria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Paying another user from the wallet balance, and quick pay by bank card: neither payment is made. */
@RunWith(RobolectricTestRunner.class)
public class JKLibTowardsHimPayMentActivityTest {

    /** The host's launch: payer U1001 pays payee U1002 12.00 for order O1, answered under returnCode 4353. */
    private static Intent payment(Class<? extends Activity> screen) throws Exception {
        // The string arguments are extra names followed by their values. returnCode is added
        // separately as an int because the screens echo it back as their result code.
        return JkStandIn.intent(screen, "payOrgNo", JkStandIn.ORG, "payUserId", JkStandIn.USER, "receivablesPayOrgNo", JkStandIn.ORG,
                "receivablesPayUserId", "U1002", "mOrderNo", "O1", "payMoney", "12.00", "bgUrl", "", "remark", "")
                .putExtra("returnCode", 4353);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * ok_btn opens the password dialog, which must be the latest dialog at that moment. The
     * password goes into its PassGuardEdit, and pay submits it.
     */
    private static void payWithPassword(Activity screen) {
        screen.findViewById(R.id.ok_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((PassGuardEdit) dialog.findViewById(R.id.pw_EditText)).setText("123456");
        dialog.findViewById(R.id.pay).performClick();
    }

    @Test
    public void balancePaymentAnswersNotPaid() throws Exception {
        JKLibTowardsHimPayMentActivity pay = Robolectric.buildActivity(JKLibTowardsHimPayMentActivity.class,
                payment(JKLibTowardsHimPayMentActivity.class)).setup().get();
        // The wait covers the user info, the payee label and the usable balance, so the payment
        // starts only after the screen has loaded.
        await(() -> pay.userInfo != null && "*娜".equals(text(pay, R.id.pay_company)) && "1280.50元".equals(text(pay, R.id.keyonyue)));
        payWithPassword(pay);
        await(pay::isFinishing);
        assertEquals(4353, shadowOf(pay).getResultCode());
        assertEquals(9000, shadowOf(pay).getResultIntent().getIntExtra("resultCode", 0));
    }

    @Test
    public void quickPaymentAnswersNotPaid() throws Exception {
        JK_QuickPayOrderMentActivity pay = Robolectric.buildActivity(JK_QuickPayOrderMentActivity.class,
                payment(JK_QuickPayOrderMentActivity.class)).setup().get();
        // Quick pay waits for its user info and for the bound card label, so a card is chosen
        // before paying.
        await(() -> pay.userInfoBean != null && "工商银行(1234)".equals(text(pay, R.id.wd_textView)));
        payWithPassword(pay);
        await(pay::isFinishing);
        assertEquals(4353, shadowOf(pay).getResultCode());
        assertEquals(90000, shadowOf(pay).getResultIntent().getIntExtra("resultCode", 0));
    }
}
