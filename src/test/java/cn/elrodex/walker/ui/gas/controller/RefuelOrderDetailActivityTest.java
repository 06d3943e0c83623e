/*
 * Checks the refuel order detail screen against order O1, which is seeded in the gas store before
 * each test. The screen loads the order by its orderNo extra, fills in its fields, and lets the
 * user claim a reward, after which the page reloads without it. Every check after setup waits with
 * await, because the fields fill in only after the screen's load returns.
 */
package cn.elrodex.walker.ui.gas.controller;

import static cn.elrodex.walker.StandIn.await;
import static cn.elrodex.walker.StandIn.findText;
import static cn.elrodex.walker.ui.gas.controller.RefuelPayActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RefuelOrderDetailActivityTest {

    @Before
    public void signIn() throws Exception {
        StandIn.signIn();
        // couponAmount 0 and gradeDiscount 10 drive the two visibility checks below: the coupon
        // row is hidden and the grade row is shown. batchNo 3 and price 7.5 become the gun label
        // and the price label.
        StandIn.set("gas", "orders", "{\"O1\":{\"orderNo\":\"O1\",\"orderStatus\":1,\"stationName\":\"示例加油站\",\"batchNo\":3,"
                + "\"productTypeName\":\"95#\",\"price\":7.5,\"productAmountTotal\":300,\"orderAmount\":290,\"gradeDiscount\":10,"
                + "\"couponAmount\":0,\"payId\":2,\"payName\":\"余额\",\"gasStaffName\":\"自助\",\"payTime\":\"2024-05-01 10:00:00\"}}");
    }

    @Test
    public void showsOrderAndClaimsItsReward() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefuelOrderDetailActivity.class).putExtra("orderNo", "O1");
        RefuelOrderDetailActivity detail = Robolectric.buildActivity(RefuelOrderDetailActivity.class, intent).setup().get();
        // orderStatus 1 is shown as the completed label, and waiting on it marks the point where
        // the order has loaded.
        await(() -> "已完成".equals(text(detail, R.id.tv_order_status)));
        assertEquals("3号枪", text(detail, R.id.tv_gun_no));
        assertEquals("7.5元/升", text(detail, R.id.tv_price));
        assertEquals(View.GONE, detail.findViewById(R.id.layout_coupon_discount).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_grade_discount).getVisibility());

        // The reward list fills in on its own, so it gets its own wait. The label's parent row is
        // the view that takes the click.
        await(() -> findText(detail.findViewById(R.id.rv_award), "洗车券  X2.0") != null);
        ((View) findText(detail.findViewById(R.id.rv_award), "洗车券  X2.0").getParent()).performClick();
        // The receive button in the reward dialog sends the claim, and the test sees success only
        // through the toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.receive).performClick();
        await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The page reloads, and the claimed reward is gone.
        await(() -> detail.findViewById(R.id.ll_award).getVisibility() == View.GONE);
        // Claiming a reward starts no other screen, so the user stays on the detail page.
        assertEquals(null, shadowOf(detail).peekNextStartedActivity());
    }
}
