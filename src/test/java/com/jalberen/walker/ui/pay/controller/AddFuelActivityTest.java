/*
 * Opens the fuel screen for one station and waits for its price. It checks that submitting without
 * an amount is refused, then picks the 200 option. The confirm screen must then show the litres,
 * the total and the unit price.
 */
package com.jalberen.walker.ui.pay.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.elrodex.walker.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddFuelActivityTest {

    @Test
    public void amountOverStandInPriceGivesLitresToConfirm() throws Exception {
        AddFuelActivity fuel = Robolectric.buildActivity(AddFuelActivity.class,
                AddFuelActivity.createIntent(RuntimeEnvironment.getApplication(), "S001", "示例加油站")).setup().get();
        StandIn.await(() -> "7.50".contentEquals(fuel.priceView.getText()));
        assertEquals("92", fuel.productTypeView.getText().toString());
        fuel.submitButton.performClick();
        StandIn.await(() -> "请输入加油金额".equals(ShadowToast.getTextOfLatestToast()));

        fuel.option200Layout.performClick();
        fuel.submitButton.performClick();
        // The confirm screen is not started on the spot, so the test waits until an intent is
        // queued before taking it.
        StandIn.await(() -> shadowOf(fuel).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(fuel).getNextStartedActivity();
        ConfirmOrderActivity order = Robolectric.buildActivity(ConfirmOrderActivity.class, confirm).setup().get();
        // 200 / 7.50 = 26.666…, shown with two decimals as 26.67.
        assertEquals("26.67升", order.capacityText.getText().toString());
        assertEquals("200元", order.sumPayableText.getText().toString());
        assertEquals("7.50元/升", order.priceText.getText().toString());
    }
}
