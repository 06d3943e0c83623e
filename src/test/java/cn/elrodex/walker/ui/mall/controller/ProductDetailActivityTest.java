/*
 * Covers ProductDetailActivity's buy button and both payment paths for a member whose Config holds
 * 800 points and grade 1. open starts the screen through jump2Me on a plain host and only returns
 * once the product name has loaded. The points test converts M101 and checks the success screen.
 * It also checks that the member's details in StandIn drop to 700 points, then buys again until
 * the limit disables the button. The money test picks the first payment way for M201 and checks
 * that the order is left unpaid.
 */
package cn.elrodex.walker.ui.mall.controller;

import static cn.elrodex.walker.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    @Before
    public void signIn() throws Exception {
        Config config = StandIn.signIn();
        // what the home tab stores from the member's details: 800 points, grade 1
        config.setIntegralNum("800");
        config.setGradeConfigId(1);
    }

    /**
     * Each call builds a new host and a new detail screen, so calling open again fetches the
     * product state afresh, including the remaining buy limit.
     */
    private ProductDetailActivity open(String activityId) throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        ProductDetailActivity.jump2Me(host, activityId);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TextView name = activity.findViewById(R.id.product_detail_name);
        // A non-empty name means the product has loaded. The button state and price are only read
        // after this.
        await(() -> name.getText().length() > 0);
        return activity;
    }

    @Test
    public void buyButtonFollowsStockLimitPointsAndGrade() throws Exception {
        // Of these four products, only M101 is asserted enabled: it is in stock, costs 100 of the
        // 800 points held, and is open to grade 1.
        assertTrue(open("M101").findViewById(R.id.product_detail_next).isEnabled());
        assertFalse(open("M104").findViewById(R.id.product_detail_next).isEnabled()); // out of stock
        assertFalse(open("M103").findViewById(R.id.product_detail_next).isEnabled()); // 2000 points
        assertFalse(open("M105").findViewById(R.id.product_detail_next).isEnabled()); // silver members only
    }

    @Test
    public void pointsConvertAndShowThePointsSpent() throws Exception {
        ProductDetailActivity activity = open("M101");
        assertEquals("100", ((TextView) activity.findViewById(R.id.product_detail_price)).getText().toString());
        activity.findViewById(R.id.product_detail_next).performClick();
        await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        MallPaySuccessActivity success = Robolectric.buildActivity(MallPaySuccessActivity.class, next).setup().get();
        assertEquals("-100积分", ((TextView) success.findViewById(R.id.tv_pay_integral)).getText().toString());
        // 800 - 100 = 700. The balance is read back from member T1's details, not from the screen.
        assertEquals("700", StandIn.call("/toyou/tuyou-crm/userCommon/userDetail",
                "{\"userId\":\"T1\"}").getAsJsonObject("data").get("integralNum").getAsString());

        // The second of the member's two buys uses up the limit.
        ProductDetailActivity again = open("M101");
        again.findViewById(R.id.product_detail_next).performClick();
        await(again::isFinishing);
        // After two conversions, a fresh open finds the limit reached and the button disabled.
        assertFalse(open("M101").findViewById(R.id.product_detail_next).isEnabled());
    }

    @Test
    public void moneyOrderIsCreatedAndWechatAnswersNotPaid() throws Exception {
        ProductDetailActivity activity = open("M201");
        // The click is repeated on each poll until a dialog holding the payment-way list exists.
        await(() -> {
            activity.findViewById(R.id.product_detail_next).performClick();
            return StandIn.dialogWith(R.id.lv_payment_ways) != null;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView ways = dialog.findViewById(R.id.lv_payment_ways);
        // performItemClick needs a row view, built here from the adapter for position 0, as well
        // as the position and an id.
        ways.performItemClick(ways.getAdapter().getView(0, null, ways), 0, 0); // 微信
        await(() -> "未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        // The button is enabled again after the payment fails.
        assertTrue(activity.findViewById(R.id.product_detail_next).isEnabled());
        // The order made for this purchase, MO000001, is queried directly, and its msg reports
        // 订单未支付.
        assertEquals("订单未支付", StandIn.call("/shop/shop-order/web-goods-order/getGoodsOrder/MO000001", null)
                .get("msg").getAsString());
    }
}
