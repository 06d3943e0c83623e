/*
 * Checks that the incentive screen lists a signed-in account's seeded records and shows its
 * balance.
 */
package cn.elrodex.walker.ui.my.controller;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IncentivesActivityTest {

    @Test
    public void showsBalanceAndRecords() throws Exception {
        Config account = StandIn.newAccount("粤P" + StandIn.newPhone().substring(6), true);
        // Two records, one credit and one debit, are keyed by the account's user id, and both must
        // appear as rows.
        StandIn.set("my", "incentiveRecords", StandIn.map(account.getTuyouUserId(), new Object[]{
                StandIn.map("amount", "+8.00", "stationName", "示例加油站", "createdTime", "2024-05-01 08:00:00"),
                StandIn.map("amount", "-3.00", "stationName", "示例加油站", "createdTime", "2024-05-02 08:00:00")}));
        IncentivesActivity activity = Robolectric.setupActivity(IncentivesActivity.class);
        RecyclerView records = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> records.getChildCount() == 2);
        // The first row joins a fixed label with the amount exactly as seeded, sign included.
        assertEquals("激励金 +8.00", ((TextView) records.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        // The balance is awaited on its own because it can arrive after the list. It reads 0.00
        // although the records net +5.00, so it is not summed from them.
        StandIn.await(() -> "0.00".contentEquals(((TextView) activity.findViewById(R.id.tv_incentive_balance)).getText()));
    }
}
