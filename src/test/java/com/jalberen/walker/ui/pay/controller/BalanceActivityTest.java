/*
 * Signs in and opens the balance screen, then waits for three entries and a positive balance. The
 * balance must show as **** until the toggle reveals 500.0.
 */
package com.jalberen.walker.ui.pay.controller;

import static org.junit.Assert.assertEquals;

import cn.elrodex.walker.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {

    @Test
    public void listsBalanceChangesAndShowsBalanceOnToggle() throws Exception {
        StandIn.signIn();
        BalanceActivity balance = Robolectric.setupActivity(BalanceActivity.class);
        // Both conditions are awaited together, so the toggle below acts on the loaded amount.
        StandIn.await(() -> balance.balanceAdapter.getItemCount() == 3 && balance.balanceAmount > 0);
        assertEquals("****", balance.balanceView.getText().toString());
        balance.balanceToggleButton.performClick();
        assertEquals("500.0", balance.balanceView.getText().toString());
    }
}
