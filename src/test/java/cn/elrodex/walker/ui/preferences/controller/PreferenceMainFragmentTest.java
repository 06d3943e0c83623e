/*
 * Checks the merchant page opened from MainActivity by linearLayoutMainCarFriends. The page has
 * five category tabs. The first tab lists nearby merchants ten to a page, nearest first, with a
 * distance label, and brings in the rest on load-more. A category with no merchants shows the
 * empty-state text. Location, station and merchant data are set through Config and StandIn before
 * MainActivity is built, since the page reads them when it loads.
 */
package cn.elrodex.walker.ui.preferences.controller;

import static cn.elrodex.walker.StandIn.await;
import static cn.elrodex.walker.StandIn.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.ui.main.MainActivity;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceMainFragmentTest {

    @Test
    public void categoryTabsListNearbyMerchantsByPage() throws Exception {
        Config config = StandIn.signIn();
        // Station S002 runs the applets, so the home page keeps slot 3 on 优惠.
        config.setSelectStationId("S002");
        config.hasApplets(true);
        config.setLat("30.1");
        config.setLng("120.2");
        // Twelve merchants, all with dictionaryId 2, each i × 0.001 degrees of latitude north of
        // the user at 30.1/120.2. Merchant 1 is therefore nearest, at about 0.111 km, which the
        // list shows as 0.1km.
        StringBuilder washes = new StringBuilder("[");
        for (int i = 1; i <= 12; i++) {
            washes.append(i > 1 ? "," : "").append("{\"merchantsName\":\"洗车").append(i).append("\",\"dictionaryId\":\"2\",\"lat\":")
                    .append(30.1 + i * 0.001).append(",\"lng\":120.2,\"salePrice\":\"20\",\"listingPrice\":\"30\"}");
        }
        StandIn.set("gas", "merchants", washes.append("]").toString());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.linearLayoutMainCarFriends).performClick();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("洗车", tabs.getTabAt(0).getText().toString());

        // The wash page: ten merchants, nearest first, then the last two on the next page.
        View wash = ((ViewGroup) main.findViewById(R.id.viewPager)).getChildAt(0);
        RecyclerView list = wash.findViewById(R.id.recyclerView);
        // Only ten of the twelve arrive with the first page.
        await(() -> list.getAdapter().getItemCount() == 10);
        assertNotNull(findText(list, "洗车1"));
        assertNotNull(findText(list, "0.1km"));
        ((SmartRefreshLayout) wash.findViewById(R.id.smart_refresh_layout)).autoLoadMore();
        // autoLoadMore fetches the second page, adding the remaining two for a total of 12.
        await(() -> list.getAdapter().getItemCount() == 12);

        // 保养 has no merchants here.
        tabs.getTabAt(2).select();
        await(() -> findText(main.findViewById(R.id.viewPager), "暂无数据") != null);
    }
}
