/*
 * Drives the station detail screen in Robolectric and checks its navigation choices. A station
 * parsed from JSON is passed as the "station" extra, and the test checks that the map container
 * holds one view after setup. It then taps the navigation button and checks that the latest dialog
 * offers two map apps. Tapping the second app starts an ACTION_VIEW intent to that app's download
 * page.
 */
package cn.elrodex.walker.ui.gas.controller;

import static cn.elrodex.walker.StandIn.findText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.home.model.SwitchStationBean;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GasDeviActivityTest {

    @Test
    public void navigationOffersMapAppsAndOpensTheirDownloadPage() {
        // Gson builds the ListBean straight from JSON, so only the fields the screen reads need
        // values: lat and lng are numbers, and distance is a string.
        SwitchStationBean.ListBean station = new Gson().fromJson(
                "{\"stationName\":\"A站\",\"address\":\"城东路1号\",\"lat\":30.1,\"lng\":120.2,\"distance\":\"1.2\"}",
                SwitchStationBean.ListBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GasDeviActivity.class).putExtra("station", station);
        GasDeviActivity activity = Robolectric.buildActivity(GasDeviActivity.class, intent).setup().get();
        // Exactly one child in map_container shows that the map view was attached during setup.
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.map_container)).getChildCount());

        activity.findViewById(R.id.btn_navi).performClick();
        Dialog navigation = ShadowDialog.getLatestDialog();
        // No map app is installed here, so both are offered and lead to their download pages.
        findText(navigation.getWindow().getDecorView(), "百度地图");
        findText(navigation.getWindow().getDecorView(), "高德地图").performClick();
        // getNextStartedActivity removes the intent from the queue, so this is the one started by
        // tapping the second map label.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://daohang.amap.com/index.php", view.getDataString());
    }
}
