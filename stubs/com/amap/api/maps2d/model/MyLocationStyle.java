// Stand-in for AMap 2D's my-location display settings.
package com.amap.api.maps2d.model;

public class MyLocationStyle {

    public MyLocationStyle interval(long interval) {
        return this;
    }
}
