/*
 * Opens one paid order two ways and checks that they agree. The result screen receives only
 * outTradeNo and rechargeNo, with no RechargeResult extra, so it must load the state itself and
 * show success with 100, 5 and 505.00. The order detail receives orderNo R1001, the same recharge
 * number, and must show the order as done, with its station, the WeChat pay way and the bonus row.
 */
package cn.elrodex.walker.ui.home.controller;

import static cn.elrodex.walker.StandIn.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RechargeOrderDetailActivityTest {

    @Before
    public void signIn() throws Exception {
        StandIn.signIn();
    }

    @Test
    public void paidOrderShowsAsResultAndAsOrderDetail() throws Exception {
        Intent byNumbers = new Intent(RuntimeEnvironment.getApplication(), OilCardRechargeResultActivity.class)
                .putExtra("outTradeNo", "W1001").putExtra("rechargeNo", "R1001");
        OilCardRechargeResultActivity result = Robolectric.buildActivity(OilCardRechargeResultActivity.class, byNumbers).setup().get();
        TextView state = result.findViewById(R.id.tv_recharge_pay_result_text);
        // The amounts come with the success state, so the test waits for that text before reading
        // them.
        await(() -> "恭喜，充值成功！".contentEquals(state.getText()));
        // The amounts are shown without decimals, but the balance after recharge keeps two.
        assertEquals("100元", text(result, R.id.tv_recharge_money));
        assertEquals("5元", text(result, R.id.tv_give_money));
        assertEquals("505.00元", text(result, R.id.tv_recharge_after_money));

        Intent byOrder = new Intent(RuntimeEnvironment.getApplication(), RechargeOrderDetailActivity.class).putExtra("orderNo", "R1001");
        RechargeOrderDetailActivity detail = Robolectric.buildActivity(RechargeOrderDetailActivity.class, byOrder).setup().get();
        TextView status = detail.findViewById(R.id.tv_order_status);
        await(() -> "已完成".contentEquals(status.getText()));
        assertEquals("示例加油站", text(detail, R.id.tv_recharge_station_name));
        assertEquals("微信", text(detail, R.id.tv_pay_way));
        // The bonus row is shown because this order carries a bonus of 5.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_give_money).getVisibility());
    }

    /**
     * Reads the text of the TextView with this id as a String.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
