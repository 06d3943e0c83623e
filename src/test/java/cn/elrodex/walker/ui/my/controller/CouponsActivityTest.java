/*
 * Checks the URLs that CouponsActivity and CouponReceiveActivity load into their web views for a
 * fresh account. It also checks that the coupons page's bridge call opens the share sheet.
 * openActivity starts the coupons screen on a plain host with enterprise E001 and the account's
 * user id, and the screen is built from that recorded intent. The coupons URL must match exactly,
 * with the token last. The receive page only has to contain the gift id followed by the token, and
 * its back button must lead to MainActivity.
 */
package cn.elrodex.walker.ui.my.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.ui.main.MainActivity;
import cn.elrodex.walker.utils.share.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CouponsActivityTest {

    @Test
    public void couponPagesCarryTheTokenAndTheGift() throws Exception {
        Config account = StandIn.newAccount("粤S" + StandIn.newPhone().substring(6), true);
        Activity host = Robolectric.setupActivity(Activity.class);
        CouponsActivity.openActivity(host, "E001", account.getTuyouUserId());
        CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // This is an exact match, so parameter order counts:
        // STATIC_URL?enterpriseId=E001&userId=<id>&token=<token>.
        assertEquals(CouponsActivity.STATIC_URL + "?enterpriseId=E001&userId=" + account.getTuyouUserId() + "&token=" + account.getUserToken(),
                shadowOf((WebView) coupons.findViewById(R.id.wv_view)).getLastLoadedUrl());

        // A shared coupon link: after the page, back leads home.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), CouponReceiveActivity.class)
                .putExtra("giftId", "g1").putExtra("flag", 1);
        CouponReceiveActivity receive = Robolectric.buildActivity(CouponReceiveActivity.class, link).setup().get();
        // contains is used because only the tail of this URL is fixed here: the gift id g1, then
        // the token.
        assertTrue(shadowOf((WebView) receive.findViewById(R.id.wv_view)).getLastLoadedUrl().contains("&giftId=g1&token=" + account.getUserToken()));
        receive.findViewById(R.id.btn_title_back).performClick();
        // Back does not just finish the screen: it starts MainActivity, which is read from the
        // receive screen's queue.
        assertEquals(MainActivity.class.getName(), shadowOf(receive).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void givingACouponFromThePageOpensTheShareSheet() {
        // Each test makes its own account, so each one gets its own token.
        Config account = StandIn.newAccount("粤S" + StandIn.newPhone().substring(6), true);
        Activity host = Robolectric.setupActivity(Activity.class);
        CouponsActivity.openActivity(host, "E001", account.getTuyouUserId());
        CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // the page's bridge call for one oil coupon (giftType 0)
        coupons.given(2001, 1, 0);
        // The latest dialog must be a ShareDialog and still showing. A dialog of another kind
        // shown last would fail the wait.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
