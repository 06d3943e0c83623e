// Stand-in for AMap 2D's map start settings.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;

public class AMapOptions {

    public AMapOptions camera(CameraPosition camera) {
        return this;
    }
}
