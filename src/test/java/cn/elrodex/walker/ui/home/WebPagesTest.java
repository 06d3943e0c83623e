/*
 * Checks that three web screens load the URL passed in the loadUrl extra, and that the titled
 * screen also shows the urlTitle extra in its title bar. Each test reads the last loaded URL from
 * the Robolectric shadow of the activity's webView field, so that field must stay reachable from
 * this package.
 */
package cn.elrodex.walker.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.home.controller.PayWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private static final String PRIVACY = "http://static.app.example/appnew/pages/privacyProtocol.html";

    @Test
    public void titleWebShowsTheCallersTitleAndUrl() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TitleWebActivity.class)
                .putExtra("loadUrl", PRIVACY).putExtra("urlTitle", "隐私政策");
        TitleWebActivity activity = Robolectric.buildActivity(TitleWebActivity.class, open).setup().get();
        assertEquals("隐私政策", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // getLastLoadedUrl reports the URL handed to the web view, so any change the activity
        // makes to the URL would make this check fail.
        assertEquals(PRIVACY, shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void webAndPayWebOpenTheirUrls() {
        String banner = "http://static.app.example/appnew/pages/accidentInsurance.html";
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("loadUrl", banner)).setup().get();
        assertEquals(banner, shadowOf(web.webView).getLastLoadedUrl());

        // PayWebActivity sits in the controller package, but it takes the same extra key and is
        // checked the same way.
        PayWebActivity pay = Robolectric.buildActivity(PayWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayWebActivity.class).putExtra("loadUrl", banner)).setup().get();
        assertEquals(banner, shadowOf(pay.webView).getLastLoadedUrl());
    }
}
