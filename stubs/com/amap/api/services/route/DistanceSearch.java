// Stand-in for AMap's distance search: no route service here, so it answers the straight-line
// distance from each origin (no duration known: 0).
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

        // Every answer is the straight-line distance, whatever the type.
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
        LatLng to = new LatLng(query.destination.getLatitude(), query.destination.getLongitude());
        List<DistanceItem> items = new ArrayList<>();
        for (LatLonPoint from : query.origins) {
            items.add(new DistanceItem(AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()), to), 0));
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onDistanceSearched(new DistanceResult(items), CODE_SUCCESS);
            }
        });
    }
}
