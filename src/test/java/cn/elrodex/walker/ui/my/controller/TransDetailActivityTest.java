/*
 * Checks that TransDetailActivity.openActivity builds a launch intent whose page loads the
 * transaction detail URL in its WebView. The URL carries the enterprise id, the account's user id,
 * the amount and the account's token as query parameters.
 */
package cn.elrodex.walker.ui.my.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransDetailActivityTest {

    @Test
    public void opensTheTransactionsPageOfTheUser() throws Exception {
        // The account name is a fixed prefix followed by the new phone number from index 6 on.
        Config account = StandIn.newAccount("粤R" + StandIn.newPhone().substring(6), true);
        Activity host = Robolectric.setupActivity(Activity.class);
        TransDetailActivity.openActivity(host, "E001", account.getTuyouUserId(), "12.50");
        // getNextStartedActivity pops the intent that openActivity queued on the host, so the page
        // is built from exactly the extras openActivity set.
        TransDetailActivity page = Robolectric.buildActivity(TransDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.web_load_url);
        assertEquals("https://static.app.example/appnew/pages/transDetail.html?enterpriseId=E001&userId=" + account.getTuyouUserId()
                + "&amount=12.50&token=" + account.getUserToken(), shadowOf(web).getLastLoadedUrl());
    }
}
