/*
 * Opens JK_FinancingActivity and checks its balance, yesterday's income and rate. It also checks
 * that the transfer-in and transfer-out buttons start their own screens, and that the transaction
 * details screen has three tabs. On each transfer screen, a transfer of 10.00 confirmed with the
 * pay password ends in a refusal toast while the screen stays open.
 */
package com.alvoria.activity;

import static cn.elrodex.walker.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cn.elrodex.walker.StandIn;

import cn.passguard.PassGuardEdit;

import com.alvoria.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JK_FinancingActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks id on the financing screen and returns the intent that click started, failing if it
     * targets another screen.
     */
    private static Intent tap(JK_FinancingActivity financing, int id, Class<?> screen) {
        financing.findViewById(id).performClick();
        Intent started = StandIn.nextStarted();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    private static JK_FinancingActivity open() throws Exception {
        return Robolectric.buildActivity(JK_FinancingActivity.class, JkStandIn.intent(JK_FinancingActivity.class)).setup().get();
    }

    /** Enters 10.00 and the pay password 123456, and confirms; the stand-in never does the transfer. */
    private static void transfer(Activity screen, String balance, String refused) throws Exception {
        // The form is filled only after the available-amount label has loaded.
        await(() -> balance.equals(text(screen, R.id.kzrje)));
        ((TextView) screen.findViewById(R.id.edit_money)).setText("10.00");
        screen.findViewById(R.id.ok_btn).performClick();
        ((PassGuardEdit) ShadowDialog.getLatestDialog().findViewById(R.id.pw_EditText)).setText("123456");
        ShadowDialog.getLatestDialog().findViewById(R.id.pay).performClick();
        await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void financingDetails() throws Exception {
        JK_FinancingActivity financing = open();
        await(() -> "300.00".equals(text(financing, R.id.balance)));
        assertEquals("0.05", text(financing, R.id.yesterdayIncome));
        assertEquals("2.35%", text(financing, R.id.rate));
    }

    @Test
    public void transferInIsNotDone() throws Exception {
        Intent started = tap(open(), R.id.tv_cz, JK_FinancingAccountEntryActivity.class);
        // Transfer-in offers 1280.50. Transfer-out offers the same 300.00 that financingDetails
        // reads as the balance.
        transfer(Robolectric.buildActivity(JK_FinancingAccountEntryActivity.class, started).setup().get(),
                "可转入资金：1280.50元", "转入未完成，请稍后再试");
    }

    @Test
    public void transferOutIsNotDone() throws Exception {
        Intent started = tap(open(), R.id.tv_tx, JK_FinancingAccountTurnOutActivity.class);
        transfer(Robolectric.buildActivity(JK_FinancingAccountTurnOutActivity.class, started).setup().get(),
                "可转出资金：300.00元", "转出未完成，请稍后再试");
    }

    @Test
    public void transactionTabs() throws Exception {
        Intent started = tap(open(), R.id.pay_detial, JK_FinancingTransactionDetailsActivity.class);
        JK_FinancingTransactionDetailsActivity details = Robolectric.buildActivity(JK_FinancingTransactionDetailsActivity.class, started).setup().get();
        TabLayout tabs = details.tabLayout;
        assertEquals(3, tabs.getTabCount());
        assertEquals("转出", tabs.getTabAt(2).getText().toString());
    }
}
