/*
 * Checks that the limited-discount screen loads its list and shows the seeded weekend 92# discount
 * entry once the recycler view fills in.
 */
package cn.elrodex.walker.ui.home.controller;

import static cn.elrodex.walker.StandIn.await;
import static cn.elrodex.walker.StandIn.findText;

import android.view.View;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LimitDiscountActivityTest {

    @Before
    public void signIn() throws Exception {
        StandIn.signIn();
    }

    @Test
    public void listsTheEnterprisesLimitedDiscounts() throws Exception {
        LimitDiscountActivity activity = Robolectric.buildActivity(LimitDiscountActivity.class).setup().get();
        View list = activity.findViewById(R.id.recyclerView);
        // Finding the entry is the whole check, and no assert follows the wait.
        await(() -> findText(list, "周末92#直降0.5元") != null);
    }
}
