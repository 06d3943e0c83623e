/*
 * Checks the gas-station search flow end to end. A search from the history screen is saved and
 * shows up again on a fresh history screen. Its intent opens the result list, which shows ten
 * stations and then two more on load-more. A keyword with no match shows the placeholder hint. A
 * location permission and a fixed GPS fix are set first, so the result screen can measure
 * distances from that point.
 */
package com.jalberen.walker.ui.gas.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import cn.elrodex.walker.StandIn;

import com.jalberen.walker.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GasSearchHistoryActivityTest {

    @Test
    public void searchKeepsHistoryAndPagesNearestStations() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both must be in place before any activity starts, since the result rows' distances are
        // taken from this point.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        GasSearchHistoryActivity history = Robolectric.setupActivity(GasSearchHistoryActivity.class);
        history.searchInput.setText("加油站");
        history.searchButton.performClick();
        Intent search = shadowOf(history).getNextStartedActivity();
        assertEquals("加油站", search.getStringExtra("key_word"));
        // A second, brand-new history screen proves the keyword was stored, not merely held by the
        // first screen.
        GasSearchHistoryActivity again = Robolectric.setupActivity(GasSearchHistoryActivity.class);
        assertEquals(Collections.singletonList("加油站"), again.adapter.getItems());

        GasSearchResultActivity results = Robolectric.buildActivity(GasSearchResultActivity.class, search).setup().get();
        StandIn.await(() -> results.adapter.getItemCount() == 10);
        View nearest = results.resultList.getChildAt(0);
        assertEquals("示例加油站", ((TextView) nearest.findViewById(R.id.tv_station_name)).getText().toString());
        TextView distance = nearest.findViewById(R.id.tv_station_distance);
        // The nearest station sits at this very point, so its distance text starts with 0.0km.
        assertTrue(distance.getText().toString().startsWith("0.0km"));
        assertEquals(View.VISIBLE, distance.getVisibility());
        // 0.8 km away, driven at the stand-in's 40 km/h
        StandIn.await(() -> "0.8km（用时1分11秒）".contentEquals(
                ((TextView) results.resultList.getChildAt(1).findViewById(R.id.tv_station_distance)).getText()));
        // Load-more adds only two rows, 12 in all, so the second page is shorter than the first
        // ten.
        results.refreshLayout.autoLoadMore();
        StandIn.await(() -> results.adapter.getItemCount() == 12);

        // A keyword that matches nothing shows placeholder text instead of rows.
        GasSearchResultActivity none = Robolectric.buildActivity(GasSearchResultActivity.class,
                GasSearchResultActivity.createIntent(app, "不存在的油站")).setup().get();
        StandIn.await(() -> "抱歉，找不到你想要的~".contentEquals(
                ((TextView) none.placeholderView.findViewById(R.id.iv_placeholder_hint)).getText()));
    }
}
