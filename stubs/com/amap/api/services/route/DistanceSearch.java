// Stand-in for AMap's distance search: no route service here, so each origin's item is the straight line to the
// destination (as AMapUtils measures it) driven at a set speed.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DistanceSearch {

    public static final int TYPE_DRIVING_DISTANCE = 1;

    private static final int CODE_SUCCESS = 1000;
    /** The driving speed the durations assume: 40 km/h, in metres a second. */
    private static final float DRIVING_SPEED = 40 / 3.6f;

    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int errorCode);
    }

    public static class DistanceQuery {

        List<LatLonPoint> origins = new ArrayList<>();
        LatLonPoint destination;

        public void setOrigins(List<LatLonPoint> origins) {
            this.origins = origins;
        }

        public void setDestination(LatLonPoint destination) {
            this.destination = destination;
        }

        public void setType(int type) {
        }
    }

    private OnDistanceSearchListener listener;

    public DistanceSearch(Context context) {
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    // The answer comes on the main looper, to the listener set by then.
    public void calculateRouteDistanceAsyn(DistanceQuery query) {
        List<DistanceItem> items = new ArrayList<>();
        LatLng to = new LatLng(query.destination.getLatitude(), query.destination.getLongitude());
        for (LatLonPoint from : query.origins) {
            float metres = AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()), to);
            items.add(new DistanceItem(metres / DRIVING_SPEED));
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onDistanceSearched(new DistanceResult(items), CODE_SUCCESS);
            }
        });
    }
}
