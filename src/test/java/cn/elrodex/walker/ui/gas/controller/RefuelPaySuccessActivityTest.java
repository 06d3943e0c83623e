/*
 * Follows a free order from the pay screen to the success screen. Setup seeds member T1 with an
 * incentive fund large enough to cover the whole order. The test switches the exemption on, pays,
 * and builds RefuelPaySuccessActivity from the intent the pay screen started. It then checks the
 * free-order dialog, the receipt fields, the activity list that arrives by polling, and the claim
 * of a wash coupon reward, after which the award area is hidden.
 */
package cn.elrodex.walker.ui.gas.controller;

import static cn.elrodex.walker.StandIn.await;
import static cn.elrodex.walker.StandIn.findText;
import static cn.elrodex.walker.ui.gas.controller.RefuelPayActivityTest.clickAfterPause;
import static cn.elrodex.walker.ui.gas.controller.RefuelPayActivityTest.openPay;
import static cn.elrodex.walker.ui.gas.controller.RefuelPayActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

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
public class RefuelPaySuccessActivityTest {

    @Before
    public void signIn() throws Exception {
        Config config = StandIn.signIn();
        // The balance and points the home screen fetches.
        config.setAmount("500.00");
        config.setIntegralNum("800");
        // Enough incentive fund for the ¥200 order to go free.
        StandIn.set("gas", "members", "{\"T1\":{\"amount\":\"500.00\",\"integralNum\":800,\"incentiveFund\":\"300.00\","
                + "\"gradeRatio\":\"0.10\",\"specialVehiclesDiscount\":\"0\",\"walkerRatio\":\"0.05\","
                + "\"payPassword\":\"e14fcd72fc01736928c70c08a0328de5\",\"hasPassword\":1,\"hasCheckPassword\":0,\"gradeConfigId\":1,"
                + "\"gradeConfigName\":\"金卡会员\",\"gradeType\":1,\"goods\":1,\"washCoupon\":2,\"createdTime\":\"2024-01-01 00:00:00\"}}");
    }

    @Test
    public void freeOrderResultShowsReceiptActivitiesAndRewards() throws Exception {
        RefuelPayActivity pay = openPay();
        // The exemption row appears only after the member data loads, so the test waits for it
        // before reading its label.
        await(() -> pay.findViewById(R.id.rl_incentive_exemption).getVisibility() == View.VISIBLE);
        assertEquals("用200.00鼓励金免单", text(pay, R.id.tv_incentive_exemption));
        // Switching the exemption on makes the order free. The pay tap then leads straight to a
        // started screen, with no confirm or password dialog to handle.
        pay.findViewById(R.id.switchView_incentive_exemption).performClick();
        clickAfterPause(pay.findViewById(R.id.tv_go_pay));
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent result = shadowOf(pay).getNextStartedActivity();

        RefuelPaySuccessActivity success = Robolectric.buildActivity(RefuelPaySuccessActivity.class, result).setup().get();
        // The free-order dialog is shown during setup, so it is the latest dialog right after the
        // screen is built.
        Dialog free = ShadowDialog.getLatestDialog();
        assertNotNull(findText(free.getWindow().getDecorView(), "恭喜您，本单随机免单！"));
        free.findViewById(R.id.btn_sure).performClick();

        await(() -> "支付成功".equals(text(success, R.id.tv_order_pay_result_text)));
        assertEquals("2号枪 200.0元 已支付成功！", text(success, R.id.tv_order_infor));
        // The whole 200.0 shows as the free amount, and the payment way shows as the free-order
        // way.
        assertEquals("200.0", text(success, R.id.tv_free_charge));
        assertEquals("免单支付", text(success, R.id.tv_payways));

        // The activities the order joined come from polling, the first reply after 3 s.
        View root = success.getWindow().getDecorView();
        await(() -> findText(root, "加油赠送活动") != null);
        // Waiting on the select-type label as well makes sure the activity row's details are bound
        // before the row is clicked.
        await(() -> "2选1".equals(text(success, R.id.select_type)));
        ((View) findText(root, "加油赠送活动").getParent().getParent()).performClick();
        // A loading dialog shows while the award is fetched.
        await(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "洗车券") != null);
        // The dialog is captured only after its text is found, because the loading dialog was the
        // latest one before it.
        Dialog award = ShadowDialog.getLatestDialog();
        award.findViewById(R.id.btn_sure).performClick();

        ((View) findText(root, "洗车券  X2.0").getParent()).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        await(() -> findText(details.getWindow().getDecorView(), "X2.0") != null);
        details.findViewById(R.id.receive).performClick();
        await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // No wait is needed here, since the award area is already hidden by the time the toast
        // shows.
        assertTrue(success.findViewById(R.id.ll_award).getVisibility() == View.GONE);
    }
}
