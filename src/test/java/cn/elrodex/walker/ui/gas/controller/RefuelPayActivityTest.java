/*
 * Runs the refuel payment screen through three paths: paying from the balance with a password,
 * choosing the second payment way, and a balance too short for the order. Each test signs in and
 * sets the balance and points on Config. It then opens the pay screen by driving the gun picker to
 * gun 2, so the pay screen gets the same intent it gets in use. The static helpers openPay,
 * payIntentForGun2, text and clickAfterPause are shared with the other payment tests in this
 * package, and those tests rely on the waits built into them.
 */
package cn.elrodex.walker.ui.gas.controller;

import static cn.elrodex.walker.StandIn.await;
import static cn.elrodex.walker.StandIn.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.model.PayResultBean;
import cn.elrodex.walker.ui.home.controller.OilCardRechargeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RefuelPayActivityTest {

    /**
     * Kept from signIn so that a test can change settings, such as the password check or the
     * balance, before openPay builds the screen.
     */
    private Config config;

    @Before
    public void signIn() throws Exception {
        config = StandIn.signIn();
        // The balance and points the home screen fetches.
        config.setAmount("500.00");
        config.setIntegralNum("800");
    }

    /** Gun 2's pump order (¥200, 26.5 L) as the gun screen hands it to the pay screen. */
    static Intent payIntentForGun2() throws Exception {
        // Each step waits, because the gun grid, the enabled state of the refuel button and the
        // started intent all appear only after asynchronous loads.
        ChoiceOilGunActivity guns = Robolectric.buildActivity(ChoiceOilGunActivity.class).setup().get();
        View grid = guns.findViewById(R.id.rv_gun_number);
        await(() -> findText(grid, "2") != null);
        findText(grid, "2").performClick();
        await(() -> guns.findViewById(R.id.btn_refuel).isEnabled());
        clickAfterPause(guns.findViewById(R.id.btn_refuel));
        // peek leaves the intent in the queue, so the get below returns that same intent.
        await(() -> shadowOf(guns).peekNextStartedActivity() != null);
        return shadowOf(guns).getNextStartedActivity();
    }

    /** The pay screen once all discounts and its payment ways have loaded. */
    static RefuelPayActivity openPay() throws Exception {
        RefuelPayActivity pay = Robolectric.buildActivity(RefuelPayActivity.class, payIntentForGun2()).setup().get();
        // Both conditions are needed. The pay button enables once the discounts are in, and the
        // payment label shows the balance way once the payment ways have loaded.
        await(() -> pay.findViewById(R.id.tv_go_pay).isEnabled() && "余额".equals(text(pay, R.id.tv_payment)));
        return pay;
    }

    /**
     * Casts the view to TextView, so any id that is not a text view throws ClassCastException.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void clickAfterPause(View view) throws InterruptedException {
        // ClickUtils drops a second tap within 500 ms.
        Thread.sleep(600);
        view.performClick();
    }

    @Test
    public void payByBalanceWithPasswordSavesOrderAndShowsSuccess() throws Exception {
        // Turns on the password step, so a password dialog appears after the payment is confirmed.
        config.setCheckPassword(true);
        RefuelPayActivity pay = openPay();
        // 200 - grade 2.65 - time limit 2.65 - walker 1.33 - coupon 10; points stay off.
        assertEquals("-10", text(pay, R.id.tv_coupon));
        assertEquals("可用800积分抵扣8.00元", text(pay, R.id.tv_integral_deduct));
        // Worked through: 200 − 2.65 − 2.65 − 1.33 − 10 = 183.37. The 800 points could take off
        // 8.00 more, but their switch starts off.
        assertEquals("183.37", text(pay, R.id.tv_pay_money));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rl_gift_card).getVisibility());

        // The picked coupon can be dropped and chosen again in its dialog.
        pay.findViewById(R.id.tv_coupon).performClick();
        View coupons = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        await(() -> findText(coupons, "满100减10元") != null);
        ((View) findText(coupons, "满100减10元").getParent().getParent()).performClick();
        // Dropping the ¥10 coupon raises the total to 193.37, which shows that the first tap
        // deselects the coupon rather than picking it again.
        await(() -> "193.37".equals(text(pay, R.id.tv_pay_money)));
        ((View) findText(coupons, "满100减10元").getParent().getParent()).performClick();
        // The second tap picks the coupon again, and the wait also covers the pay button enabling
        // again after the total is recalculated.
        await(() -> "183.37".equals(text(pay, R.id.tv_pay_money)) && pay.findViewById(R.id.tv_go_pay).isEnabled());

        clickAfterPause(pay.findViewById(R.id.tv_go_pay));
        Dialog sure = ShadowDialog.getLatestDialog();
        assertNotNull(findText(sure.getWindow().getDecorView(), "确认用余额支付183.37元？"));
        clickAfterPause(sure.findViewById(R.id.btn_sure_pay));
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) ((android.view.ViewGroup) password.findViewById(R.id.layout_pay_pwd_input)).getChildAt(0)).setText("123456");

        // Six digits in the first field of the password input are enough to submit, after which
        // the pay screen starts the success screen.
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent success = shadowOf(pay).getNextStartedActivity();
        assertEquals(RefuelPaySuccessActivity.class.getName(), success.getComponent().getClassName());
        // The result travels to the success screen as a Serializable extra under
        // RefuelPaySuccessActivity.DATA_KEY, and its amount must match what was confirmed.
        PayResultBean result = (PayResultBean) success.getSerializableExtra(RefuelPaySuccessActivity.DATA_KEY);
        assertEquals("R100003", result.getOrderNo());
        assertEquals("183.37", result.getPayMoney());
    }

    @Test
    public void payByWeChatIsNotPaid() throws Exception {
        RefuelPayActivity pay = openPay();
        pay.findViewById(R.id.ll_payment_ways).performClick();
        Dialog ways = ShadowDialog.getLatestDialog();
        ListView list = findList(ways.getWindow().getDecorView());
        // Position 1 in the ways list is the second way. performItemClick with a null view is
        // enough to fire the list's listener.
        list.performItemClick(null, 1, 1);
        assertEquals("微信", text(pay, R.id.tv_payment));

        clickAfterPause(pay.findViewById(R.id.tv_go_pay));
        clickAfterPause(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure_pay));
        // That way's client app is not installed under Robolectric, so payment stops at a toast
        // and no screen is started.
        await(() -> "未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(pay).peekNextStartedActivity());
    }

    @Test
    public void shortBalanceOffersRecharge() throws Exception {
        // A ¥100 balance is below the 183.37 due, so tapping pay opens the shortfall dialog
        // instead of the confirm dialog.
        config.setAmount("100.00");
        RefuelPayActivity pay = openPay();
        clickAfterPause(pay.findViewById(R.id.tv_go_pay));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), "余额不足，请先前往充值"));
        // In the shortfall dialog, the same confirm button id leads to oil card recharge.
        dialog.findViewById(R.id.btn_sure_pay).performClick();
        assertEquals(OilCardRechargeActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first search that checks the root first and returns the first ListView it finds. It
     * returns null when the tree has none.
     */
    private static ListView findList(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
