/*
 * Signs in and checks the order list: ten orders at first, then one more on load-more. It then
 * opens the first order's detail. The remark row must be visible, and the fuel type, unit price,
 * litres and amount must match.
 */
package com.jalberen.walker.ui.pay.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import cn.elrodex.walker.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    @Test
    public void pagesOrdersAndShowsFuelOfOne() throws Exception {
        StandIn.signIn();
        OrderActivity orders = Robolectric.setupActivity(OrderActivity.class);
        // Ten is a full first page; load-more then brings just one.
        StandIn.await(() -> orders.orderAdapter.getItemCount() == 10);
        orders.refreshLayout.autoLoadMore();
        StandIn.await(() -> orders.orderAdapter.getItemCount() == 11);

        orders.recyclerView.getChildAt(0).performClick();
        Intent detail = shadowOf(orders).getNextStartedActivity();
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        assertEquals(View.VISIBLE, order.remarkLayout.getVisibility());
        assertEquals("油      价：92#", order.productTypeText.getText().toString());
        assertEquals("单      价：7.50元/升", order.priceText.getText().toString());
        // 42.67 litres at 7.50 fits the 320.0 total: 320 / 7.5 = 42.666….
        assertEquals("升      数：42.67升", order.capacityText.getText().toString());
        assertEquals("320.0", order.moneyText.getText().toString());
    }
}
