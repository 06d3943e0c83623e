/*
 * Robolectric tests that open each promotion detail screen with the id and type extras the day
 * list uses, wait until its content loads, and then check the texts it renders. Every test runs
 * after setUp signs in through StandIn. open builds the screen, intent writes the extras, and
 * tapCoupon taps a named prize and returns the coupon-detail dialog, which shown reads field by
 * field. Waits go through StandIn.await, so the asserts that follow run only once the first
 * expected text is on screen.
 */
package cn.elrodex.walker.ui.activity.controller;

import static cn.elrodex.walker.StandIn.await;
import static cn.elrodex.walker.StandIn.findText;
import static cn.elrodex.walker.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Each promotion detail page, opened the way the day list opens it, shows the stand-in's activity.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each screen is opened already signed in.
        StandIn.signIn();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist and any load begun in those callbacks is under way before the caller's first
        // await.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent intent(Class<?> screen, Object id, int type) {
        // The type is always put as an int under data1.key, including for screens whose tests pass
        // 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("data1.key", type);
        // The id keeps the Java type the caller passed, because a String extra and an int extra
        // under data.key are read with different getters. For example, "101" goes in as a String
        // and 104 as an Integer, and any other type fails the cast with ClassCastException.
        return id instanceof String ? intent.putExtra("data.key", (String) id) : intent.putExtra("data.key", (Integer) id);
    }

    private static View root(Activity activity) {
        // Searching from the decor view covers the whole window, not only the content layout.
        return activity.getWindow().getDecorView();
    }

    /** Taps the named prize or coupon and waits for the coupon-detail dialog. */
    private static Dialog tapCoupon(Activity activity, String name) {
        // The name is looked up twice: the wait lets the list fill from the asynchronous load, and
        // the tap needs a fresh lookup because the found view is not kept.
        await(() -> findText(root(activity), name) != null);
        tap(findText(root(activity), name));
        // getLatestDialog may still return an earlier dialog or one not yet shown, so the wait
        // needs both the tv_name_dialog field, which marks the coupon-detail layout, and
        // isShowing.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_name_dialog) != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String shown(Dialog dialog, int id) {
        // Fails with ClassCastException if the id is not a TextView, or with NullPointerException
        // if the dialog lacks it.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void lottery() {
        LotteryDetailsActivity activity = open(LotteryDetailsActivity.class, intent(LotteryDetailsActivity.class, "101", 0));
        // Waiting on the name first means the condition and rule asserts run only after the detail
        // data has reached the screen; they get no wait of their own.
        await(() -> "加油抽大奖".equals(((TextView) activity.findViewById(R.id.tv_coupon_name)).getText().toString()));
        assertEquals("每人最多参与3次，活动共1000次", ((TextView) activity.findViewById(R.id.tv_condition)).getText().toString());
        assertNotNull(findText(root(activity), "1、充值满200元，抽奖1次"));
        Dialog dialog = tapCoupon(activity, "满100减10元");
        // Amounts are shown with one decimal place: face value 10 is shown as "10.0元" and the
        // threshold 100 as "满100.0使用".
        assertEquals("10.0元", shown(dialog, R.id.tv_face_value_dialog));
        assertEquals("满100.0使用", shown(dialog, R.id.tv_use_condition_dialog));
    }

    @Test
    public void timeDiscount() {
        TimeDiscountDetailsActivity activity = open(TimeDiscountDetailsActivity.class, intent(TimeDiscountDetailsActivity.class, "102", 0));
        await(() -> "92#、95#每升优惠0.30元".equals(((TextView) activity.findViewById(R.id.tv_activity_content)).getText().toString()));
        assertEquals("周三限时直降", ((TextView) activity.findViewById(R.id.tv_activity_name)).getText().toString());
    }

    @Test
    public void couponGive() {
        // This screen gets an Integer id, 104, and type 3, unlike the String id used for the
        // lottery.
        CouponDetailsActivity activity = open(CouponDetailsActivity.class, intent(CouponDetailsActivity.class, 104, 3));
        await(() -> findText(root(activity), "充值500~999(含)，赠送：") != null);
        assertEquals("充值送券", ((TextView) activity.findViewById(R.id.tv_activity_name)).getText().toString());
        Dialog dialog = tapCoupon(activity, "精洗一次");
        assertEquals("精洗一次", shown(dialog, R.id.tv_name_dialog));
        assertEquals("领取日期30天内有效", shown(dialog, R.id.tv_effective_time_dialog));
    }

    @Test
    public void rechargeGive() {
        // Opened with no id or type extras, yet the rule title is still expected to appear.
        RechargeGiveDetailActivity activity = open(RechargeGiveDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), RechargeGiveDetailActivity.class));
        await(() -> findText(root(activity), "储值卡充值赠送") != null);
        assertNotNull(findText(root(activity), "赠送比例(%)"));
        assertNotNull(findText(root(activity), "充值送现金"));
    }

    @Test
    public void integral() {
        IntegralDetailsActivity activity = open(IntegralDetailsActivity.class, intent(IntegralDetailsActivity.class, "107", 3));
        await(() -> findText(root(activity), "加油积分翻倍") != null);
        // The fuel grade label "92#: " and its multiplier "2.0倍积分" are separate texts, so each is
        // found on its own.
        assertNotNull(findText(root(activity), "92#: "));
        assertNotNull(findText(root(activity), "2.0倍积分"));
    }

    @Test
    public void collectWords() {
        CollectWordDetailActivity activity = open(CollectWordDetailActivity.class, intent(CollectWordDetailActivity.class, "109", 0));
        await(() -> "满100减10元×2".equals(((TextView) activity.findViewById(R.id.tv_prize)).getText().toString()));
        assertEquals("集“加油中国”赢好礼", ((TextView) activity.findViewById(R.id.tv_activity_name)).getText().toString());
    }

    @Test
    public void firstRecharge() {
        FirstRechargeActivity activity = open(FirstRechargeActivity.class, intent(FirstRechargeActivity.class, 112, 0));
        await(() -> findText(root(activity), "充值100~1000(含)，赠送：") != null);
        assertNotNull(findText(root(activity), "——首充奖励——"));
        assertEquals("2099-12-31 23:59:59", ((TextView) activity.findViewById(R.id.tv_activity_end_time)).getText().toString());
        // tapCoupon works here because this screen opens the same coupon-detail dialog, with
        // tv_face_value_dialog.
        assertEquals("10.0元", shown(tapCoupon(activity, "满100减10元"), R.id.tv_face_value_dialog));
    }

    @Test
    public void freeCharge() {
        FreeChargeDetatilsActivity activity = open(FreeChargeDetatilsActivity.class, intent(FreeChargeDetatilsActivity.class, 114, 0));
        await(() -> findText(root(activity), "消费100-300元(含)，均有机会获得免单机会") != null);
        assertEquals("50次", ((TextView) activity.findViewById(R.id.tv_everyone_max_times)).getText().toString());
    }

    @Test
    public void refuelGift() {
        RefuelingDetailsActivity activity = open(RefuelingDetailsActivity.class, intent(RefuelingDetailsActivity.class, 117, 0));
        await(() -> "92#、95#".equals(((TextView) activity.findViewById(R.id.participate_in_oil)).getText().toString()));
        // The tier's second prize group opens the reward dialog with its prizes.
        ViewGroup tier = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.rv_prize)).getChildAt(0);
        // rv_prize exists both in the activity and inside each tier row, so tier.findViewById
        // reaches the inner list. Child 1 is the second prize group of the first tier.
        tap(((ViewGroup) tier.findViewById(R.id.rv_prize)).getChildAt(1));
        // The whole dialog window is searched for a prize name instead of using tapCoupon, which
        // would wait for tv_name_dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "满100减10元") != null);
    }

    @Test
    public void rechargeGift() {
        RechargeDetailsActivity activity = open(RechargeDetailsActivity.class, intent(RechargeDetailsActivity.class, 118, 0));
        await(() -> findText(root(activity), "示例加油站：充500送50 充1000送120") != null);
        assertEquals("充值自选礼", ((TextView) activity.findViewById(R.id.activity_name)).getText().toString());
    }
}
