/*
 * Covers the points detail screen with one seeded record and with none. The header total comes
 * from the launching intent's total extra. The rows come from the points data keyed by the
 * account's user id.
 */
package cn.elrodex.walker.ui.my.controller;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntegralDetailsActivityTest {

    @Test
    public void showsThePointsRecords() throws Exception {
        Config account = StandIn.newAccount("粤Q" + StandIn.newPhone().substring(6), true);
        StandIn.set("my", "points", StandIn.map(account.getTuyouUserId(), new Object[]{
                StandIn.map("content", "加油奖励", "integral", "+30", "createTime", "2024-05-01 08:00:00")}));
        // The activity is built from an intent so the total extra is present when it is created.
        IntegralDetailsActivity activity = Robolectric.buildActivity(IntegralDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntegralDetailsActivity.class).putExtra("total", "30")).setup().get();
        RecyclerView points = activity.findViewById(R.id.rv_integral_list);
        StandIn.await(() -> points.getChildCount() == 1);
        // Row text is the content, two spaces, then the signed points, as seeded.
        assertEquals("加油奖励  +30", ((TextView) points.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        // The total matches the extra passed in, not a sum over the rows.
        assertEquals("30", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
    }

    @Test
    public void noRecordsShowsThePlaceholder() {
        StandIn.newAccount("粤Q" + StandIn.newPhone().substring(6), true);
        // The new account has no seeded points, and a total of 0 is passed to match.
        IntegralDetailsActivity activity = Robolectric.buildActivity(IntegralDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntegralDetailsActivity.class).putExtra("total", "0")).setup().get();
        // The placeholder is found by its text anywhere in the window, so no view id is needed.
        StandIn.await(() -> StandIn.findText(activity.getWindow().getDecorView(), "暂无积分明细~") != null);
    }
}
