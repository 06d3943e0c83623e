// Stand-in for AMap 2D's marker.
package com.amap.api.maps2d.model;

public class Marker {

    public void showInfoWindow() {
    }
}
