/*
 * Checks the wallet screen's total and withdrawing amounts, and that its withdrawal list loads ten
 * per page and shows the footer once every page has been read.
 */
package com.alvoria.activity;

import static cn.elrodex.walker.StandIn.await;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JK_AccountBalanceActivityTest {

    @Test
    public void balanceAndPagedWithdrawals() throws Exception {
        JkStandIn.signedIn(false);
        JK_AccountBalanceActivity wallet = Robolectric.buildActivity(JK_AccountBalanceActivity.class,
                JkStandIn.intent(JK_AccountBalanceActivity.class)).setup().get();
        // useMoney 1280.50 + agentMoney 120.00; 12 withdrawals, 10 a page.
        await(() -> "1400.50".equals(wallet.tvAllMoney.getText().toString()) && wallet.adapter.getItemCount() == 10);
        assertEquals("120.00", wallet.tvWithdrawingMoney.getText().toString());

        // 0 is RecyclerView's idle scroll state, and reporting it directly requests the next page.
        wallet.recyclerView.onScrollStateChanged(0);
        await(() -> wallet.adapter.getItemCount() == 12);
        // A further idle report finds no more pages, so the footer appears and the count stays at
        // 12.
        wallet.recyclerView.onScrollStateChanged(0);
        await(() -> wallet.footerView.getVisibility() == View.VISIBLE);
        assertEquals(12, wallet.adapter.getItemCount());
    }
}
