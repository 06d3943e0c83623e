// Stand-in for AMap 2D's map controls settings.
package com.amap.api.maps2d;

public class UiSettings {

    boolean myLocationButtonEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
