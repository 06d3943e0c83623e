package cn.elrodex.walker.ui.home.controller;

import static cn.elrodex.walker.ui.home.StandIn.findText;
import static cn.elrodex.walker.ui.home.StandIn.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.home.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewCustomerCouponActivityTest {

    @Before
    public void signIn() throws Exception {
        StandIn.signIn(RuntimeEnvironment.getApplication());
    }

    @Test
    public void claimACouponAndTheListNoLongerOffersIt() throws Exception {
        NewCustomerCouponActivity activity = Robolectric.buildActivity(NewCustomerCouponActivity.class).setup().get();
        View list = activity.findViewById(R.id.rv_new_customer_coupon);
        waitUntil(() -> findText(list, "新人满减券") != null);
        assertNotNull(findText(list, "满100元可用"));

        ((View) findText(list, "立即领取").getParent()).performClick();
        waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> findText(list, "新人满减券") == null);
        assertNotNull(findText(list, "新人加油券"));
        assertNull(findText(list, "立即领取"));
    }
}
