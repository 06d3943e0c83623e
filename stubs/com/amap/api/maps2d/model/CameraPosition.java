// Stand-in for AMap 2D's camera: target, zoom, tilt and bearing.
package com.amap.api.maps2d.model;

public class CameraPosition {

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
    }
}
