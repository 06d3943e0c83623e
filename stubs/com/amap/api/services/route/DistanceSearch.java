// Stand-in for AMap's distance search: no route service here, so each origin's item has no duration.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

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

        public void setOrigins(List<LatLonPoint> origins) {
            this.origins = origins;
        }

        public void setDestination(LatLonPoint destination) {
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
        for (LatLonPoint from : query.origins) {
            items.add(new DistanceItem());
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onDistanceSearched(new DistanceResult(items), CODE_SUCCESS);
            }
        });
    }
}
