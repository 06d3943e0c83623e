// Stand-in for AMap's distance search item: the time from one origin to the destination, in seconds.
package com.amap.api.services.route;

public class DistanceItem {

    private final float duration;

    DistanceItem(float duration) {
        this.duration = duration;
    }

    public float getDuration() {
        return duration;
    }
}
