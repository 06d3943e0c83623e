/*
 * Drives the one-click refuel screen: the test picks gun 5 from a popup, enters 180 on a popup
 * keypad, then taps refuel and checks the order handed to the pay screen. Popups are not dialogs,
 * so they are read through the application shadow's latest popup window.
 */
package cn.elrodex.walker.ui.gas.controller;

import static cn.elrodex.walker.StandIn.await;
import static cn.elrodex.walker.StandIn.findText;
import static cn.elrodex.walker.ui.gas.controller.RefuelPayActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.model.RefuelOrderInforBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimpleOneClickPayActivityTest {

    @Before
    public void signIn() throws Exception {
        Config config = StandIn.signIn();
        // The balance and points the home screen fetches.
        config.setAmount("500.00");
        config.setIntegralNum("800");
    }

    /**
     * Returns null until a popup has been shown, which is why the gun wait below checks for null
     * first.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void pickGunTypeAmountAndGoOnToPay() throws Exception {
        SimpleOneClickPayActivity activity = Robolectric.buildActivity(SimpleOneClickPayActivity.class).setup().get();
        View guns = activity.findViewById(R.id.layout_oil_gun);
        // The tap is repeated inside the wait because the gun list may not be loaded when the
        // first popup opens, and each retry shows a new popup.
        await(() -> {
            guns.performClick();
            return latestPopup() != null && findText(latestPopup().getContentView(), "5") != null;
        });
        findText(latestPopup().getContentView(), "5").performClick();
        // 7.20 list price less 0.20 discount.
        await(() -> text(activity, R.id.tv_oil_name).contains("¥7.0/升"));
        assertEquals("原价¥7.20/升", text(activity, R.id.tv_oil_price));

        activity.findViewById(R.id.layout_money).performClick();
        View keyboard = latestPopup().getContentView();
        // Keys 1, 8 and 0 followed by confirm enter 180, and confirm writes the amount to the
        // money label.
        keyboard.findViewById(R.id.keyboard_tv_1).performClick();
        keyboard.findViewById(R.id.keyboard_tv_8).performClick();
        keyboard.findViewById(R.id.keyboard_tv_0).performClick();
        keyboard.findViewById(R.id.keyboard_tv_sure).performClick();
        assertEquals("180", text(activity, R.id.tv_oil_money));
        assertTrue(activity.findViewById(R.id.btn_refuel).isEnabled());

        RefuelPayActivityTest.clickAfterPause(activity.findViewById(R.id.btn_refuel));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        // The order goes to the pay screen as a Serializable under RefuelPayActivity.DATA_KEY. Had
        // the discounted 7.0 been used, saleNum would be about 25.71 instead of 25.0.
        RefuelOrderInforBean order = (RefuelOrderInforBean) pay.getSerializableExtra(RefuelPayActivity.DATA_KEY);
        assertEquals("180", order.getProductAmountTotal());
        // 180 / 7.20 litres at list price.
        assertEquals(25.0, Double.parseDouble(order.getSaleNum()), 0.001);
        // batchNo carries the gun number picked from the popup.
        assertEquals(5, order.getBatchNo());
    }
}
