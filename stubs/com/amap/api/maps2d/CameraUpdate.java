// Stand-in for AMap 2D's camera move.
package com.amap.api.maps2d;

public class CameraUpdate {
}
