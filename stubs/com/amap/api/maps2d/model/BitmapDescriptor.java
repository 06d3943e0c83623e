// Stand-in for AMap 2D's marker icon.
package com.amap.api.maps2d.model;

public class BitmapDescriptor {
}
