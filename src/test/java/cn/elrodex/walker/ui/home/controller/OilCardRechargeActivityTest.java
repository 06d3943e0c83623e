/*
 * Covers oil card recharge from loading tiers to the result screen. The first test fills an
 * amount, reads the bonus preview, tries WeChat and then Alipay, and follows the pending order
 * into OilCardRechargeResultActivity. There it swaps the RxJava schedulers to check that a refresh
 * leaves no countdown running after destroy. The other two tests build a result screen straight
 * from JSON, and turn off the incentive switch to see the total drop. The scheduler handlers are
 * global, so they are reset in a finally block.
 */
package cn.elrodex.walker.ui.home.controller;

import static android.os.Looper.getMainLooper;
import static cn.elrodex.walker.StandIn.await;
import static cn.elrodex.walker.StandIn.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.ui.home.model.RechargeResult;
import cn.elrodex.walker.view.SwitchView;

import com.google.gson.Gson;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OilCardRechargeActivityTest {

    @Before
    public void signIn() throws Exception {
        StandIn.signIn();
    }

    @Test
    public void tiersAndBonusPreviewThenPayAppsAnswerNotPaid() throws Exception {
        OilCardRechargeActivity activity = Robolectric.buildActivity(OilCardRechargeActivity.class).setup().get();
        View tiers = activity.findViewById(R.id.listview_radio);
        TextView ways = activity.findViewById(R.id.tv_payment_ways);
        // The tier list and the default payment way load separately, and both must be ready before
        // the payment button is used.
        await(() -> findText(tiers, "0.0-1000.0") != null && "微信".contentEquals(ways.getText()));
        assertEquals("赠送比例(%)", ((TextView) activity.findViewById(R.id.tv_recharge_way)).getText().toString());
        assertFalse(activity.findViewById(R.id.btn_payment).isEnabled()); // no amount yet

        ((EditText) activity.findViewById(R.id.edt_recharge_money)).setText("100");
        // The tier column is a bonus percentage: 100 gives ￥5.0, a 5% bonus. The total becomes 100
        // + 5 = 105.00, and the amount to pay stays 100.0.
        assertEquals("￥5.0", ((TextView) activity.findViewById(R.id.tv_oilcard_give_money)).getText().toString());
        assertEquals("￥105.00", ((TextView) activity.findViewById(R.id.tv_actural_recharge_money)).getText().toString());
        assertEquals("100.0", ((TextView) activity.findViewById(R.id.tv_payment_money)).getText().toString());

        // WeChat is not installed here, so the order stays unpaid and the screen says so.
        activity.findViewById(R.id.btn_payment).performClick();
        await(() -> "未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));

        ways.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.lv_payment_ways);
        // performItemClick(1) picks the second way in the dialog's list, which must set the label
        // to 支付宝.
        shadowOf(list).performItemClick(1);
        assertEquals("支付宝", ways.getText().toString());

        // Alipay answers "not paid"; the app then asks the server, whose order is still open.
        Thread.sleep(600);
        // This is the second payment click, made 600 ms after the first.
        activity.findViewById(R.id.btn_payment).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(OilCardRechargeResultActivity.class.getName(), result.getComponent().getClassName());
        // The order arrives as a Serializable extra. Status 0 is the open order. The bonus is
        // formatted here to two places, 5.00, while the preview showed 5.0.
        RechargeResult order = (RechargeResult) result.getSerializableExtra("rechargeResult");
        assertEquals(0, order.getStatus());
        assertEquals("100", order.getRechargeAmount());
        assertEquals("5.00", order.getGiveAmount());
        assertEquals("支付宝", order.getPayName());
        // The recharge screen finishes once it has started the result screen.
        assertTrue(activity.isFinishing());

        // The result screen polls while the order is pending; its countdown runs on a clock moved by hand.
        TestScheduler clock = new TestScheduler();
        // Computation work now runs on the TestScheduler, whose time moves only through
        // advanceTimeBy. The trampoline runs io work at once on the calling thread.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            ActivityController<OilCardRechargeResultActivity> screen = Robolectric.buildActivity(OilCardRechargeResultActivity.class, result).setup();
            TextView state = screen.get().findViewById(R.id.tv_recharge_pay_result_text);
            // With status 0, the screen opens on its pending text.
            assertEquals("充值结果获取中...", state.getText().toString());

            // A refresh while pending leaves one countdown, so none runs on once the screen is gone.
            state.setText("");
            // The text was cleared first, so getting it back proves that onRefresh, called
            // directly with a null argument, set it again.
            screen.get().onRefresh(null);
            await(() -> "充值结果获取中...".contentEquals(state.getText()));
            // The screen is destroyed before the clock moves. After 3 simulated seconds and a
            // drained main looper, the text must be unchanged, showing no countdown outlived the
            // screen.
            screen.destroy();
            clock.advanceTimeBy(3, TimeUnit.SECONDS);
            shadowOf(getMainLooper()).idle();
            assertEquals("充值结果获取中...", state.getText().toString());
        } finally {
            // Passing null restores the default schedulers, so later tests in the same JVM do not
            // inherit the test clock.
            RxJavaPlugins.setComputationSchedulerHandler(null);
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    @Test
    public void emptyIncentiveFundShowsNoIncentiveRow() {
        // Builds a finished order, status 1, with an empty incentiveFund string, straight from
        // JSON.
        RechargeResult done = new Gson().fromJson("{\"status\":1,\"rechargeAmount\":\"100\",\"giveAmount\":\"5\","
                + "\"incentiveFund\":\"\",\"balance\":\"505.00\"}", RechargeResult.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OilCardRechargeResultActivity.class).putExtra("rechargeResult", done);
        OilCardRechargeResultActivity screen = Robolectric.buildActivity(OilCardRechargeResultActivity.class, intent).setup().get();
        assertEquals("505.00元", ((TextView) screen.findViewById(R.id.tv_recharge_after_money)).getText().toString());
        // An empty incentiveFund hides the whole incentive row.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_encourage_money).getVisibility());
    }

    @Test
    public void incentiveCountsUntilItsSwitchIsTurnedOff() {
        // This is set before the activity is built: type 1, a fund of 10 and an amount of 500.
        StandIn.set("home", "incentive", StandIn.map("type", 1, "incentiveFund", "10", "amount", "500"));
        OilCardRechargeActivity activity = Robolectric.buildActivity(OilCardRechargeActivity.class).setup().get();
        await(() -> findText(activity.findViewById(R.id.listview_radio), "0.0-1000.0") != null);
        TextView total = activity.findViewById(R.id.tv_actural_recharge_money);
        ((EditText) activity.findViewById(R.id.edt_recharge_money)).setText("500");
        // 500 plus its 5% bonus of 25 plus the incentive of 10 gives 535.00.
        await(() -> "￥535.00".contentEquals(total.getText()));
        SwitchView incentive = activity.findViewById(R.id.sv_incentive);
        assertTrue(incentive.isOpened());
        incentive.performClick();
        // With the switch off, the incentive of 10 drops out: 535 - 10 = 525.00.
        assertEquals("￥525.00", total.getText().toString());
    }
}
