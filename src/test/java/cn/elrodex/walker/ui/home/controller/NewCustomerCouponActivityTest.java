/*
 * Claims a new-customer coupon and checks how the list reacts. After the claim toast, the claimed
 * coupon must drop out and the other coupon must stay. No claim button may remain anywhere in the
 * list. The list view is found once and searched again after each change, so the checks follow the
 * adapter's refreshed rows.
 */
package cn.elrodex.walker.ui.home.controller;

import static cn.elrodex.walker.StandIn.await;
import static cn.elrodex.walker.StandIn.findText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewCustomerCouponActivityTest {

    @Before
    public void signIn() throws Exception {
        StandIn.signIn();
    }

    @Test
    public void claimACouponAndTheListNoLongerOffersIt() throws Exception {
        NewCustomerCouponActivity activity = Robolectric.buildActivity(NewCustomerCouponActivity.class).setup().get();
        View list = activity.findViewById(R.id.rv_new_customer_coupon);
        // The coupons load after setup, so the test waits for the first title before reading the
        // row's condition text.
        await(() -> findText(list, "新人满减券") != null);
        assertNotNull(findText(list, "满100元可用"));

        ((View) findText(list, "立即领取").getParent()).performClick();
        // The toast is awaited first, and the removal separately, because the list may refresh
        // only after the claim is confirmed.
        await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> findText(list, "新人满减券") == null);
        assertNotNull(findText(list, "新人加油券"));
        // The remaining coupon shows no claim button.
        assertNull(findText(list, "立即领取"));
    }
}
