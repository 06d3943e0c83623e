/*
 * Opens the exclusive-benefits screen after sign-in, waits for the amount text, checks the first
 * merchant label and then taps the applets entry. text is the helper shared from
 * RefuelPayActivityTest.
 */
package cn.elrodex.walker.ui.gas.controller;

import static cn.elrodex.walker.StandIn.await;
import static cn.elrodex.walker.ui.gas.controller.RefuelPayActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExclusiveBenefitsActivityTest {

    @Test
    public void showsBenefitsAndFindsNoWeChat() throws Exception {
        StandIn.signIn();
        ExclusiveBenefitsActivity activity = Robolectric.buildActivity(ExclusiveBenefitsActivity.class).setup().get();
        await(() -> "(5元不等)".equals(text(activity, R.id.amount)));
        ViewGroup labels = activity.findViewById(R.id.merchant_label);
        assertEquals("示例加油站", ((TextView) labels.getChildAt(0)).getText().toString());

        activity.findViewById(R.id.applets).performClick();
        // getNextStartedActivity returns null, so the tap started no activity at all, which is the
        // no-WeChat outcome the test name refers to.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
