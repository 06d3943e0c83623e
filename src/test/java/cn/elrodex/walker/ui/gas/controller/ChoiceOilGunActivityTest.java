package cn.elrodex.walker.ui.gas.controller;

import static cn.elrodex.walker.ui.gas.StandIn.findText;
import static cn.elrodex.walker.ui.gas.StandIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.model.RefuelOrderInforBean;
import cn.elrodex.walker.ui.gas.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChoiceOilGunActivityTest {

    @Before
    public void signIn() throws Exception {
        StandIn.signIn(RuntimeEnvironment.getApplication());
    }

    @Test
    public void tapGunShowsItsPumpOrderAndRefuelOpensPay() throws Exception {
        ChoiceOilGunActivity activity = Robolectric.buildActivity(ChoiceOilGunActivity.class).setup().get();
        View grid = activity.findViewById(R.id.rv_gun_number);
        waitUntil(() -> findText(grid, "2") != null);

        findText(grid, "1").performClick();
        TextView remind = activity.findViewById(R.id.tv_refuel_remind);
        waitUntil(() -> remind.getVisibility() == View.VISIBLE);
        assertEquals("暂无加油单", remind.getText().toString());

        findText(grid, "2").performClick();
        TextView order = activity.findViewById(R.id.tv_refuel_infor);
        waitUntil(() -> order.getVisibility() == View.VISIBLE);
        assertEquals("2号枪 应付¥200 加油26.5升", order.getText().toString());

        View refuel = activity.findViewById(R.id.btn_refuel);
        assertTrue(refuel.isEnabled());
        RefuelPayActivityTest.clickAfterPause(refuel);
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(RefuelPayActivity.class.getName(), pay.getComponent().getClassName());
        RefuelOrderInforBean bean = (RefuelOrderInforBean) pay.getSerializableExtra(RefuelPayActivity.DATA_KEY);
        assertEquals("200", bean.getProductAmountTotal());
        assertEquals("示例加油站", bean.getStationName());
    }
}
