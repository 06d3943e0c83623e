/*
 * Checks the refuel order history in two ways. Twelve seeded orders must page ten at a time and
 * give the right totals. An order saved through the order save call must be listed first and open
 * its detail screen with the same order number. The seeded orders sit in the gas section keyed by
 * order number.
 */
package cn.elrodex.walker.ui.my.controller;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.ui.gas.controller.RefuelOrderDetailActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OilOrderActivityTest {

    @Test
    public void ordersPageByPageWithTotals() throws Exception {
        Config account = StandIn.newAccount("粤U" + StandIn.newPhone().substring(6), true);
        Map<String, Object> orders = new HashMap<>();
        // Twelve paid orders of 75.0 each, all for this account and batch 1.
        for (int i = 1; i <= 12; i++) {
            orders.put("O" + i, StandIn.map("orderNo", "O" + i, "tuyouUserId", account.getTuyouUserId(), "orderStatus", 1,
                    "stationName", "示例加油站", "batchNo", 1, "productTypeName", "92#", "saleNum", "10.00", "orderAmount", 75.0,
                    "payTime", "2024-04-01 08:00:00"));
        }
        StandIn.set("gas", "orders", orders);

        OilOrderActivity activity = Robolectric.setupActivity(OilOrderActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getChildCount() == 10);
        // The totals cover all twelve orders, not just the first page: 12 × 75.0 = 900.00, and the
        // count reads 12.
        StandIn.await(() -> "900.00".contentEquals(((TextView) activity.findViewById(R.id.tv_refuel_total_money)).getText()));
        assertEquals("12", ((TextView) activity.findViewById(R.id.tv_refuel_totall_time)).getText().toString());
        ((SmartRefreshLayout) activity.findViewById(R.id.smart_refresh_layout)).autoLoadMore();
        StandIn.await(() -> list.getChildCount() == 12);
    }

    @Test
    public void anOrderJustPaidIsListedFirstAndOpensItsDetail() {
        StandIn.signIn();
        // Places an order for user T1 at station S001 through StandIn; its rechargeNo is the order
        // number the first row must carry.
        String paid = StandIn.call("/toyou/tuyou-walk/oil/order/save", StandIn.map("userId", "T1", "stationId", "S001",
                "batchNo", 1, "payId", 2, "productAmountTotal", "75", "orderAmount", "70", "saleNum", "10"))
                .getAsJsonObject("data").get("rechargeNo").getAsString();

        OilOrderActivity activity = Robolectric.setupActivity(OilOrderActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // with the member's two earlier orders
        StandIn.await(() -> list.getChildCount() == 3);
        // The count must also read 3, so the new order is included in the totals.
        StandIn.await(() -> "3".contentEquals(((TextView) activity.findViewById(R.id.tv_refuel_totall_time)).getText()));
        list.getChildAt(0).performClick();
        Intent detail = StandIn.nextStarted();
        assertEquals(RefuelOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is addressed by order number, which must be the one just saved.
        assertEquals(paid, detail.getStringExtra("orderNo"));

        // The detail intent is replayed into a real RefuelOrderDetailActivity to check what it
        // loads.
        RefuelOrderDetailActivity screen = Robolectric.buildActivity(RefuelOrderDetailActivity.class, detail).setup().get();
        TextView status = screen.findViewById(R.id.tv_order_status);
        StandIn.await(() -> "已完成".contentEquals(status.getText()));
        // The batchNo of 1 in the save call shows as gun number 1.
        assertEquals("1号枪", ((TextView) screen.findViewById(R.id.tv_gun_no)).getText().toString());
    }
}
