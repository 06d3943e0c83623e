/*
 * Binds the nearest station for a member whose plate is already taken, then changes the plate. Two
 * accounts are made with the same plate, the first with true and the second with false. The second
 * one's phone gives the new plate. Location permissions and a last-known GPS fix are set before
 * BindStationActivity starts. Binding 二号加油站 leads to ModifyLicenceNumActivity, and submitting a
 * new plate there stores S002 as the selected station. A dialog whose confirm button opens
 * MainActivity follows.
 */
package cn.elrodex.walker.ui.my.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.StandIn;
import cn.elrodex.walker.general.Config;
import cn.elrodex.walker.ui.main.MainActivity;
import cn.elrodex.walker.ui.my.license_keyboard.CarNumLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BindStationActivityTest {

    @Test
    public void nearestStationBindsAfterPlateInUseIsChanged() throws Exception {
        // substring(6) keeps the phone's digits from index 6 on, so the plate suffix changes with
        // each new phone.
        String plate = "粤D" + StandIn.newPhone().substring(6);
        StandIn.newAccount(plate, true);
        Config account = StandIn.newAccount(plate, false);
        // Permissions and the fix are both in place before the activity starts, because it reads
        // the location when it loads its stations.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The run's location: next to station S002.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2403);
        here.setLongitude(121.4936);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        BindStationActivity activity = Robolectric.setupActivity(BindStationActivity.class);
        RecyclerView stations = activity.findViewById(R.id.rv_stations);
        // Two stations are listed, and row 0 is expected to be the one nearest the fix.
        StandIn.await(() -> stations.getChildCount() == 2);
        assertEquals("二号加油站", ((TextView) stations.getChildAt(0)).getText().toString());
        stations.getChildAt(0).performClick();
        activity.findViewById(R.id.btn_binding).performClick();
        // With the plate held by another account, binding moves on to the plate-change screen
        // rather than finishing.
        StandIn.await(() -> StandIn.started(ModifyLicenceNumActivity.class));

        ModifyLicenceNumActivity modify = Robolectric.setupActivity(ModifyLicenceNumActivity.class);
        ((CarNumLayout) modify.findViewById(R.id.carNumLayout)).getEditTextView().setText("E" + account.getPhoneNum().substring(6));
        modify.findViewById(R.id.tv_modify).performClick();
        StandIn.await(() -> StandIn.dialogWith(R.id.tv_sure) != null);
        // Once the confirm dialog is up, the modify screen has already finished and Config already
        // holds S002.
        assertEquals(true, modify.isFinishing());
        assertEquals("S002", new Config(activity).getSelectStationId());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals(MainActivity.class.getName(), StandIn.nextStarted().getComponent().getClassName());
    }
}
