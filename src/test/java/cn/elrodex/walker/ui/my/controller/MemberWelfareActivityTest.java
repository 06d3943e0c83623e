/*
 * Claims a monthly member benefit once. A prize with receive status 0 and an open receive window
 * is seeded. The screen is launched through its own openActivity, so the intent carries the
 * partake id and type. The receive button must then go from enabled to disabled, with its text
 * changed, after one tap.
 */
package cn.elrodex.walker.ui.my.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemberWelfareActivityTest {

    @Test
    public void monthlyWelfareIsClaimedOnce() throws Exception {
        Config account = StandIn.newAccount("粤V" + StandIn.newPhone().substring(6), true);
        String partakeId = "P" + account.getPhoneNum();
        // receiveStatus 0 and an end date far ahead make the benefit claimable at test time.
        StandIn.set("my", "prizes", new Object[]{StandIn.map("partakeId", partakeId, "userId", account.getTuyouUserId(),
                "partakeType", 1, "receiveStatus", 0, "receiveStartTime", "2024-01-01", "receiveEndTime", "2099-12-31",
                "memberBenefitsList", new Object[]{StandIn.map("currencyType", 2, "currencyCount", "1", "foreignKey", "C1",
                        "foreignType", 1, "poolName", "满100减10元油品券")})});
        // openActivity needs a running activity to start from; the intent it starts is then
        // replayed into a built MemberWelfareActivity.
        Activity host = Robolectric.setupActivity(Activity.class);
        MemberWelfareActivity.openActivity(host, partakeId, MemberWelfareActivity.MemberWelfareMonth);
        MemberWelfareActivity activity = Robolectric.buildActivity(MemberWelfareActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Button receive = activity.findViewById(R.id.btn_receive);
        StandIn.await(() -> "立即领取".equals(receive.getText().toString()));
        assertTrue(receive.isEnabled());

        // Taps closer than 500 ms count as a double tap.
        Thread.sleep(510);
        receive.performClick();
        StandIn.await(() -> "已领取".equals(receive.getText().toString()));
        // After the claim the button is disabled, so it cannot start a second claim.
        assertEquals(false, receive.isEnabled());
    }
}
