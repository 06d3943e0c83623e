/*
 * Checks the two PayUtils entry points started from MainActivity. payCode starts
 * JK_CardBagActivity for a result under the given request code, with the user id as an extra.
 * payScan starts JK_QuickPayOrderMentActivity; when that activity is built from the same intent,
 * it sets its result under the request code it was given, and MainActivity receives that result.
 */
package cn.elrodex.walker.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.elrodex.walker.ui.main.MainActivity;

import com.alvoria.activity.JK_CardBagActivity;
import com.alvoria.activity.JK_QuickPayOrderMentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The home tab's scan pay and pay code, as NewHomeFragment.verifyPay opens them from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class PayUtilsTest {

    @Test
    public void payCodeOpensTheCardBag() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 4609 is passed straight through as the request code of the started activity.
        PayUtils.payCode(main, "U1001", "JK0001", 4609);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(JK_CardBagActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(4609, started.requestCode);
        assertEquals("U1001", started.intent.getStringExtra("userId"));
    }

    @Test
    public void scanPayAnswersMainActivityUnderItsCode() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 4353 is the request code, and also the result code the quick pay screen is expected to
        // answer with.
        PayUtils.payScan(main, "U1001", "JK0001", 4353);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(JK_QuickPayOrderMentActivity.class.getName(), started.intent.getComponent().getClassName());
        // Nothing was scanned, so no payee: quick pay answers 4353 with 90001, which MainActivity
        // takes without reporting an order.
        JK_QuickPayOrderMentActivity pay = Robolectric.buildActivity(JK_QuickPayOrderMentActivity.class, started.intent).setup().get();
        Intent result = shadowOf(pay).getResultIntent();
        assertEquals(4353, shadowOf(pay).getResultCode());
        assertEquals(90001, result.getIntExtra("resultCode", 0));
        // Handing the reply back to MainActivity exercises its result handling for code 4353 with
        // resultCode 90001.
        shadowOf(main).receiveResult(started.intent, 4353, result);
    }
}
