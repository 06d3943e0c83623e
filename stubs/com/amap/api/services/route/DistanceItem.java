// Stand-in for AMap's distance search item: no route is known here, so its duration is 0.
package com.amap.api.services.route;

public class DistanceItem {

    public float getDuration() {
        return 0;
    }
}
