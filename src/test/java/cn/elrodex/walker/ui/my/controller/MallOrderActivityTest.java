/*
 * Verifies that mall orders load ten per page and that an expired coupon order is labelled. Twelve
 * online coupon orders and one goods order with another source are seeded for the account. Only
 * twelve rows ever appear, so the list keeps out the other source.
 */
package cn.elrodex.walker.ui.my.controller;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MallOrderActivityTest {

    @Test
    public void onlineOrdersPageByPage() throws Exception {
        Config account = StandIn.newAccount("粤T" + StandIn.newPhone().substring(6), true);
        List<Object> orders = new ArrayList<>();
        // Order 1 gets status 3 and the rest get 1; status 3 is what the first row shows as
        // expired.
        for (int i = 1; i <= 12; i++) {
            orders.add(StandIn.map("convertSource", 3, "type", 1, "couponName", "洗车券" + i, "imgUrl", "wash.png",
                    "stationName", "示例加油站", "receive", false, "status", i == 1 ? 3 : 1, "convertDeadline", "2099-12-31",
                    "costIntrgral", 0, "salePrice", 19.9, "createdTime", "2024-03-01 12:00:00"));
        }
        // convertSource 2 with no deadline or price; the final count of 12 shows this order stays
        // out of the list.
        orders.add(StandIn.map("convertSource", 2, "type", 2, "couponName", "纸巾", "status", 1, "costIntrgral", 200));
        StandIn.set("my", "mallOrders", StandIn.map(account.getTuyouUserId(), orders));

        MallOrderActivity activity = Robolectric.setupActivity(MallOrderActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getChildCount() == 10);
        assertEquals("已过期", ((TextView) list.getChildAt(0).findViewById(R.id.tv_mall_order_item_status)).getText().toString());
        ((SmartRefreshLayout) activity.findViewById(R.id.smart_refresh_layout)).autoLoadMore();
        StandIn.await(() -> list.getChildCount() == 12);
    }
}
