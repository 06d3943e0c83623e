// Stand-in for AMap services' coordinate.
package com.amap.api.services.core;

public class LatLonPoint {

    public LatLonPoint(double latitude, double longitude) {
    }
}
