package cn.elrodex.walker.ui.home.controller;

import static cn.elrodex.walker.ui.home.StandIn.findText;
import static cn.elrodex.walker.ui.home.StandIn.waitUntil;

import android.view.View;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.home.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LimitDiscountActivityTest {

    @Before
    public void signIn() throws Exception {
        StandIn.signIn(RuntimeEnvironment.getApplication());
    }

    @Test
    public void listsTheEnterprisesLimitedDiscounts() throws Exception {
        LimitDiscountActivity activity = Robolectric.buildActivity(LimitDiscountActivity.class).setup().get();
        View list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> findText(list, "周末92#直降0.5元") != null);
    }
}
