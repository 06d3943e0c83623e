/*
 * Drives the activity tab of MainActivity under Robolectric. After sign-in and a tap on the tab,
 * the month calendar marks days that have activities with a dot. Tapping a day opens a dialog that
 * lists them, and tapping a listed activity starts its detail screen with its id. Moving to the
 * next month clears the dots until a pull to refresh loads them again.
 */
package cn.elrodex.walker.ui.activity.controller;

import static cn.elrodex.walker.StandIn.await;
import static cn.elrodex.walker.StandIn.findText;
import static cn.elrodex.walker.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.ui.main.MainActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * Tab 1: the month calendar marks the stand-in's activity days; a day lists its activities.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityFragmentTest {

    /** Whether the day's cell carries a dot. */
    private static boolean dotted(View calendar, int day) {
        // A dot is the bottom compound drawable, index 3 in left, top, right, bottom order. A day
        // number that no cell shows makes this throw NullPointerException.
        return ((TextView) findText(calendar, String.valueOf(day))).getCompoundDrawables()[3] != null;
    }

    @Test
    public void monthCalendar() {
        StandIn.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.linearLayoutActivity));
        View calendar = main.findViewById(R.id.calendarView);
        // The lottery runs on the 5th, 15th and 25th; nothing runs on the 13th.
        await(() -> dotted(calendar, 15));
        assertFalse(dotted(calendar, 13));

        tap(findText(calendar, "5"));
        Dialog day = ShadowDialog.getLatestDialog();
        // Calendar.MONTH counts from 0, so 1 is added: in July the title is expected to read
        // "示例加油站7.5活动".
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        assertEquals("示例加油站" + month + ".5活动", ((TextView) day.findViewById(R.id.tv_station_name)).getText().toString());
        assertNotNull(findText(day.findViewById(R.id.rv_activity_list), "【加油赠送】加油送券"));
        tap(findText(day.findViewById(R.id.rv_activity_list), "【抽奖活动】加油抽大奖"));
        // The tap only queues the intent, so the detail screen is checked by class and id without
        // being created.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(LotteryDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("data.key"));

        // The next month gets its dots from a pull to refresh.
        tap(main.findViewById(R.id.iv_next_month));
        // The expected header is built with Calendar too, so December rolls over to January of the
        // next year, matching the screen's own month step.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        assertEquals(next.get(Calendar.YEAR) + "年" + (next.get(Calendar.MONTH) + 1) + "月",
                ((TextView) main.findViewById(R.id.tv_date)).getText().toString());
        // Right after the switch the 15th has no dot, which shows that the later dot comes from
        // autoRefresh and not from the page change.
        assertFalse(dotted(calendar, 15));
        ((SmartRefreshLayout) main.findViewById(R.id.srl_refresh)).autoRefresh();
        await(() -> dotted(calendar, 15));
    }
}
