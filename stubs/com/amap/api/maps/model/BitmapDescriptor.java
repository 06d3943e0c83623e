// Stand-in for AMap 3D's marker icon.
package com.amap.api.maps.model;

public class BitmapDescriptor {
}
