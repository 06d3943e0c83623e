/*
 * Opens ElectProductDetailsActivity for product M103 through its jump2Me intent and waits until
 * the coupon list shows both the 洗车券 and 油品优惠券 groups. It then clicks the row of one coupon and
 * waits for a showing dialog that names the same coupon.
 */
package cn.elrodex.walker.ui.mall.controller;

import static cn.elrodex.walker.StandIn.await;
import static cn.elrodex.walker.StandIn.findText;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ElectProductDetailsActivityTest {

    @Before
    public void signIn() throws Exception {
        StandIn.signIn();
    }

    @Test
    public void couponsGroupedByTypeAndOneOpensItsDetails() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        ElectProductDetailsActivity.jump2Me(host, "M103");
        ElectProductDetailsActivity activity = Robolectric.buildActivity(ElectProductDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View coupons = activity.findViewById(R.id.rv_coupon);
        await(() -> findText(coupons, "洗车券") != null);
        assertNotNull(findText(coupons, "油品优惠券"));
        ((View) findText(coupons, "满100减10元").getParent()).performClick();
        // Only a dialog that is still showing and holds the coupon name passes. A dialog that was
        // shown and dismissed earlier does not count.
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && findText(d.getWindow().getDecorView(), "满100减10元") != null));
    }
}
