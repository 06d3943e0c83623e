/*
 * Exercises the confirm-order screen's two payment channels on a fixed 200-yuan order. With a
 * signed-in user but no payment password, the balance channel first asks for one. Once Config
 * records a password, paying starts the SDK's payment screen for a result. The test drives that
 * screen through its password dialog to result code 9000. Choosing the second channel instead
 * places the order and ends on a toast rather than a payment.
 */
package com.jalberen.walker.ui.pay.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.model.MerchantBean;
import cn.elrodex.walker.model.OrderInfo;

import cn.elrodex.walker.StandIn;
import cn.passguard.PassGuardEdit;

import com.alvoria.activity.JKLibTowardsHimPayMentActivity;
import com.jalberen.walker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {

    /**
     * Builds the order in memory and passes it through newIntent, so each test starts from the
     * same amount, station and merchant.
     */
    private static ConfirmOrderActivity open() {
        OrderInfo order = new OrderInfo();
        order.stationName = "示例加油站";
        order.productTypeName = "92";
        order.price = "7.50";
        order.capacity = "26.67";
        order.sumPayable = "200";
        order.payAmount = 200;
        order.merchantBean = new MerchantBean();
        order.merchantBean.agentId = "ORG0000025";
        order.merchantBean.mchNo = "31";
        return Robolectric.buildActivity(ConfirmOrderActivity.class,
                ConfirmOrderActivity.newIntent(RuntimeEnvironment.getApplication(), order)).setup().get();
    }

    /** Taps pay; taps within 500 ms of the last one count as one. */
    private static void pay(ConfirmOrderActivity order) throws InterruptedException {
        // 600 ms clears the window with 100 ms to spare, so two pay() calls in a row each count as
        // a tap.
        Thread.sleep(600);
        order.findViewById(R.id.btn_pay).performClick();
    }

    @Test
    public void balancePaysBehindThePaymentPassword() throws Exception {
        Config config = StandIn.signIn();
        ConfirmOrderActivity order = open();
        pay(order);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("请先设置支付密码", ((TextView) ask.findViewById(R.id.txt_msg)).getText().toString());

        config.setPassword(true);
        order = open();
        pay(order);
        // A separate variable because order was reassigned above, and the lambda on the next line
        // needs an effectively final one.
        ConfirmOrderActivity paying = order;
        StandIn.await(() -> shadowOf(paying).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pay = shadowOf(paying).getNextStartedActivityForResult();
        assertEquals(JKLibTowardsHimPayMentActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(0x1001, pay.requestCode);
        // payAmount 200 reaches the SDK as the string 200.0, and the merchant's mchNo 31 as
        // receivablesPayUserId.
        assertEquals("200.0", pay.intent.getStringExtra("payMoney"));
        assertEquals("31", pay.intent.getStringExtra("receivablesPayUserId"));

        // The SDK knows the member and the station's merchant: the balance shows, the password is asked, nothing is paid.
        JKLibTowardsHimPayMentActivity sdk = Robolectric.buildActivity(JKLibTowardsHimPayMentActivity.class, pay.intent).setup().get();
        TextView balance = sdk.findViewById(com.alvoria.R.id.keyonyue);
        // userInfo must be loaded as well as the balance before ok_btn is tapped.
        StandIn.await(() -> sdk.userInfo != null && "500.00元".contentEquals(balance.getText()));
        sdk.findViewById(com.alvoria.R.id.ok_btn).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        ((PassGuardEdit) password.findViewById(com.alvoria.R.id.pw_EditText)).setText("123456");
        password.findViewById(com.alvoria.R.id.pay).performClick();
        StandIn.await(sdk::isFinishing);
        assertEquals(9000, shadowOf(sdk).getResultIntent().getIntExtra("resultCode", 0));
    }

    @Test
    public void unionPayIsNotPaidAndSaysSo() throws Exception {
        StandIn.signIn();
        ConfirmOrderActivity order = open();
        order.recyclerView.getChildAt(1).performClick();
        // Tapping the second row is expected to select channel 1365.
        assertEquals(1365, order.payChannelAdapter.getSelectedChannel());
        pay(order);
        // The order is placed; no UnionPay plugin is installed, so nothing is paid.
        StandIn.await(() -> "未安装银联支付控件，未完成支付".equals(ShadowToast.getTextOfLatestToast()));
    }
}
