/*
 * Opens AllProductActivity in points-mall mode by calling jump2Me on a plain host and building the
 * screen from the intent it recorded. The test waits for a first page of 10 products and the
 * 800-point balance. It then sorts by sales and waits until row 0 shows 矿泉水兑换券 at 50 points, and
 * loads more until 12 items are held. Sign-in runs before each test so every request has a member.
 */
package cn.elrodex.walker.ui.mall.controller;

import static cn.elrodex.walker.StandIn.await;
import static cn.elrodex.walker.StandIn.findText;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AllProductActivityTest {

    @Before
    public void signIn() throws Exception {
        StandIn.signIn();
    }

    @Test
    public void integralMallSortsBySalesAndPages() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        // jump2Me only starts an intent on host, and the screen under test is built from that
        // recorded intent, so its extras match what a real caller sends.
        AllProductActivity.jump2Me(host, MallHomeFragment.MALL_INTEGRAL);
        AllProductActivity activity = Robolectric.buildActivity(AllProductActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertNotNull(findText(activity.getWindow().getDecorView(), "积分商城"));
        await(() -> list.getAdapter().getItemCount() == 10);
        await(() -> "剩余积分：800".contentEquals(((TextView) activity.findViewById(R.id.tv_user_integral)).getText()));

        activity.findViewById(R.id.rl_sale_sort).performClick(); // best sellers first
        // After sorting, the adapter already holds the item. This waits for the first child view
        // to be rebound to show it.
        await(() -> findText(list, "矿泉水兑换券") != null && list.getChildCount() > 0
                && findText(list.getChildAt(0), "矿泉水兑换券") != null);
        // The search is limited to row 0, which ties the price and the 积分 unit to the first
        // product.
        assertNotNull(findText(list.getChildAt(0), "50"));
        assertNotNull(findText(list.getChildAt(0), "积分"));

        ((SmartRefreshLayout) activity.findViewById(R.id.smart_refresh_layout)).autoLoadMore();
        // 12 = 10 from the first page plus 2 from the load-more page.
        await(() -> list.getAdapter().getItemCount() == 12);
    }
}
