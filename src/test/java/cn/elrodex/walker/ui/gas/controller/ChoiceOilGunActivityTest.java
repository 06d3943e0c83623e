/*
 * Tests the pump-gun picker after sign-in with a fixed balance and points. A gun with no order
 * shows a reminder, while a gun with an order shows its summary and enables refuelling. Refuelling
 * starts RefuelPayActivity with that order as a serializable extra. The @Before method writes into
 * the Config that signIn returns, so the test sees those account values.
 */
package cn.elrodex.walker.ui.gas.controller;

import static cn.elrodex.walker.StandIn.await;
import static cn.elrodex.walker.StandIn.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.model.RefuelOrderInforBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoiceOilGunActivityTest {

    @Before
    public void signIn() throws Exception {
        Config config = StandIn.signIn();
        // The balance and points the home screen fetches.
        config.setAmount("500.00");
        config.setIntegralNum("800");
    }

    @Test
    public void tapGunShowsItsPumpOrderAndRefuelOpensPay() throws Exception {
        ChoiceOilGunActivity activity = Robolectric.buildActivity(ChoiceOilGunActivity.class).setup().get();
        View grid = activity.findViewById(R.id.rv_gun_number);
        // Gun "2" appearing is taken as the grid having loaded; gun "1" is then clicked without
        // its own wait.
        await(() -> findText(grid, "2") != null);

        findText(grid, "1").performClick();
        TextView remind = activity.findViewById(R.id.tv_refuel_remind);
        await(() -> remind.getVisibility() == View.VISIBLE);
        // Gun 1 has no pending order, so the remind text is shown instead of the order line.
        assertEquals("暂无加油单", remind.getText().toString());

        findText(grid, "2").performClick();
        TextView order = activity.findViewById(R.id.tv_refuel_infor);
        await(() -> order.getVisibility() == View.VISIBLE);
        assertEquals("2号枪 应付¥200 加油26.5升", order.getText().toString());

        View refuel = activity.findViewById(R.id.btn_refuel);
        assertTrue(refuel.isEnabled());
        // The click goes through RefuelPayActivityTest.clickAfterPause rather than performClick.
        // The wait then polls with peekNextStartedActivity, so the intent is not consumed before
        // it exists.
        RefuelPayActivityTest.clickAfterPause(refuel);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(RefuelPayActivity.class.getName(), pay.getComponent().getClassName());
        // The order travels under RefuelPayActivity.DATA_KEY as a RefuelOrderInforBean, and its
        // total, "200", matches the ¥200 shown for gun 2.
        RefuelOrderInforBean bean = (RefuelOrderInforBean) pay.getSerializableExtra(RefuelPayActivity.DATA_KEY);
        assertEquals("200", bean.getProductAmountTotal());
        assertEquals("示例加油站", bean.getStationName());
    }
}
