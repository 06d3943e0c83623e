// Stand-in for AMap 3D's marker.
package com.amap.api.maps.model;

public class Marker {

    public void setInfoWindowEnable(boolean enable) {
    }
}
