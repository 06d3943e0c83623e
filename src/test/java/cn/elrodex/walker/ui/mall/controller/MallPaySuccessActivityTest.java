/*
 * Runs a points exchange of M102 and checks the success screen. The member's stored points are set
 * to 800 and the grade to 1. The detail screen's next button is awaited until enabled and clicked,
 * and the detail screen finishes after starting MallPaySuccessActivity. That one recorded intent
 * is replayed into two separate success screens, one for each button. getNextStartedActivity is
 * read from the instance whose button was clicked.
 */
package cn.elrodex.walker.ui.mall.controller;

import static cn.elrodex.walker.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.ui.my.controller.CouponsActivity;
import cn.elrodex.walker.ui.pay.controller.PaymentCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MallPaySuccessActivityTest {

    @Test
    public void couponConversionShowsPointsAndEachButtonOpensItsScreen() throws Exception {
        Config config = StandIn.signIn();
        // The detail screen reads points and grade from Config, and no home tab has run to store
        // them, so they are set here before the button is checked.
        config.setIntegralNum("800");
        config.setGradeConfigId(1);
        Activity host = Robolectric.setupActivity(Activity.class);
        ElectProductDetailsActivity.jump2Me(host, "M102");
        ElectProductDetailsActivity detail = Robolectric.buildActivity(ElectProductDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        await(() -> detail.findViewById(R.id.product_detail_next).isEnabled());
        detail.findViewById(R.id.product_detail_next).performClick();
        // The success intent is only read after the detail screen is finishing, which is when the
        // exchange has gone through.
        await(detail::isFinishing);
        Intent success = shadowOf(detail).getNextStartedActivity();

        MallPaySuccessActivity first = Robolectric.buildActivity(MallPaySuccessActivity.class, success).setup().get();
        assertEquals("恭喜！兑换成功", ((TextView) first.findViewById(R.id.tv_pay_amount)).getText().toString());
        // The points spent on M102, 300, are shown as a negative amount.
        assertEquals("-300积分", ((TextView) first.findViewById(R.id.tv_pay_integral)).getText().toString());
        // btn_other_operate leads to the coupon list, and btn_immediate_use on the second instance
        // leads to the payment code.
        first.findViewById(R.id.btn_other_operate).performClick();
        assertEquals(CouponsActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        MallPaySuccessActivity second = Robolectric.buildActivity(MallPaySuccessActivity.class, success).setup().get();
        second.findViewById(R.id.btn_immediate_use).performClick();
        assertEquals(PaymentCodeActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
