// Stand-in for AMap 3D's marker: its options and whether it has an info window.
package com.amap.api.maps.model;

public class Marker {

    final MarkerOptions options;
    boolean infoWindowEnable = true;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void setInfoWindowEnable(boolean enable) {
        infoWindowEnable = enable;
    }
}
