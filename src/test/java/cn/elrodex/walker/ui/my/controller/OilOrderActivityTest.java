package cn.elrodex.walker.ui.my.controller;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.ui.gas.controller.RefuelOrderDetailActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OilOrderActivityTest {

    @Test
    public void ordersPageByPageWithTotals() throws Exception {
        Config account = StandIn.newAccount("粤U" + StandIn.newPhone().substring(6), true);
        List<Object> orders = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            orders.add(StandIn.map("orderNo", "O" + i, "stationName", "示例加油站", "batchNo", 1, "productTypeName", "92#",
                    "saleNum", "10.00", "orderAmount", "75.00", "createdTime", "2024-04-01 08:00:00"));
        }
        StandIn.set("my", "oilOrders", StandIn.map(account.getTuyouUserId(), orders));

        OilOrderActivity activity = Robolectric.setupActivity(OilOrderActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getChildCount() == 10);
        assertEquals("900.00", ((TextView) activity.findViewById(R.id.tv_refuel_total_money)).getText().toString());
        assertEquals("12", ((TextView) activity.findViewById(R.id.tv_refuel_totall_time)).getText().toString());
        ((SmartRefreshLayout) activity.findViewById(R.id.smart_refresh_layout)).autoLoadMore();
        StandIn.await(() -> list.getChildCount() == 12);

        list.getChildAt(11).performClick();
        assertEquals(RefuelOrderDetailActivity.class.getName(), StandIn.nextStarted().getComponent().getClassName());
    }
}
