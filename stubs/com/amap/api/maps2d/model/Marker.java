// Stand-in for AMap 2D's marker: its options and whether its info window is open.
package com.amap.api.maps2d.model;

public class Marker {

    final MarkerOptions options;
    boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
