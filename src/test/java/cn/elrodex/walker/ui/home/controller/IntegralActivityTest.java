/*
 * Checks that the points screen, once its recycler view has loaded, lists both kinds of points
 * activity, deducting points for cash and giving points on refuel, together with the station name.
 */
package cn.elrodex.walker.ui.home.controller;

import static cn.elrodex.walker.StandIn.await;
import static cn.elrodex.walker.StandIn.findText;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntegralActivityTest {

    @Before
    public void signIn() throws Exception {
        StandIn.signIn();
    }

    @Test
    public void giveActivitiesThenDeductionActivities() throws Exception {
        IntegralActivity activity = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        View list = activity.findViewById(R.id.recyclerView);
        // The test waits only on the deduction entry and then checks the other labels without
        // waiting, because they appear in the same load.
        await(() -> findText(list, "积分抵现") != null);
        assertNotNull(findText(list, "加油赠积分"));
        assertNotNull(findText(list, "示例加油站"));
    }
}
