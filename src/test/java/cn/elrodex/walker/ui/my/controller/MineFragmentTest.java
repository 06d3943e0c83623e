/*
 * Hosts the profile fragment in a bare activity and checks the figures shown for a new account. It
 * then taps each entry and confirms which screen that entry starts. The table pairs view ids with
 * activity classes, and the started intents are read in the same order as the taps. For that
 * reason any intents queued before the loop are drained first.
 */
package cn.elrodex.walker.ui.my.controller;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void showsUserDetailAndEachEntryOpensItsScreen() throws Exception {
        Config account = StandIn.newAccount("粤F" + StandIn.newPhone().substring(6), true);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        MineFragment mine = new MineFragment();
        // The transaction is executed at once, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        View root = mine.getView();
        TextView phone = root.findViewById(R.id.tv_user_phone);
        // The phone text is filled only after the user detail loads, so it is awaited before the
        // other fields are read.
        StandIn.await(() -> phone.length() > 0);
        // Digits 3 to 6 are masked: 13800001234 shows as 138****1234.
        assertEquals(account.getPhoneNum().substring(0, 3) + "****" + account.getPhoneNum().substring(7), phone.getText().toString());
        assertEquals("0.00", ((TextView) root.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals("0", ((TextView) root.findViewById(R.id.tv_integral)).getText().toString());
        assertEquals("0.00", ((TextView) root.findViewById(R.id.tv_incentive)).getText().toString());
        // A new account starts at zero balance, points, incentive and coupons.
        assertEquals("0", ((TextView) root.findViewById(R.id.tv_coupon_num)).getText().toString());
        // a new member's own grade
        assertEquals("银卡会员 >", ((TextView) root.findViewById(R.id.tv_member_category)).getText().toString());

        // Each pair is a clickable view id and the activity class its tap must start.
        Object[][] entries = {
                {R.id.img_title_right, SettingActivity.class}, {R.id.ll_user_info, UserInfoActivity.class},
                {R.id.ll_balance, TransDetailActivity.class}, {R.id.ll_integral, IntegralDetailsActivity.class},
                {R.id.ll_incentive, IncentivesActivity.class}, {R.id.ll_wash_ticket, WashCounponActivity.class},
                {R.id.ll_receive, GiftRecordActivity.class}, {R.id.ll_my_coupon, CouponsActivity.class},
                {R.id.tv_mall_order, MallOrderActivity.class}, {R.id.tv_gift_card, GiftCardActivity.class},
                {R.id.tv_oil_order, OilOrderActivity.class}, {R.id.tv_rcharge_order, RechargeOrderActivity.class},
                {R.id.tv_member_category, MembershipGradeActivity.class}};
        // Drains intents started during setup, so each nextStarted below returns the one from its
        // own tap.
        while (StandIn.nextStarted() != null) {
        }
        for (Object[] entry : entries) {
            // Taps closer than 500 ms count as a double tap.
            Thread.sleep(510);
            root.findViewById((int) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(), StandIn.nextStarted().getComponent().getClassName());
        }
    }
}
