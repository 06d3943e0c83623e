/*
 * Draws gas-station markers on an AMap from two list types, GasInBean and GasOutBean.DataListBean.
 * Both go through addMarker, which builds a flat, non-draggable marker with a fixed icon and an
 * enabled info window. Each list method returns quietly on a null context, map or list, skips null
 * entries, and sets the snippet to the station's travel time in brackets.
 */
package com.jalberen.walker.utils;

import android.content.Context;
import android.graphics.BitmapFactory;

import cn.elrodex.walker.utils.TimeUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.jalberen.walker.R;
import com.jalberen.walker.model.GasInBean;
import com.jalberen.walker.model.GasOutBean;

import java.util.List;

public class MapUtils {
    public static void addInMarker(Context context, AMap aMap, List<GasInBean> gasInBeanList, boolean islocation) {
        if (context == null) {
            return;
        }
        if (aMap == null) {
            return;
        }
        if (gasInBeanList == null) {
            return;
        }
        // When islocation is false the map is cleared first, so markers from earlier calls
        // disappear. When it is true, the new markers are added on top of what is already shown.
        if (!islocation) {
            aMap.clear();//清理之前的图标
        }
        for (int i = 0; i < gasInBeanList.size(); i++) {
            GasInBean mGasInBean = gasInBeanList.get(i);
            if (mGasInBean == null) {
                continue;
            }
            // pathTime is the duration PathTimeUtils writes into each station;
            // TimeUtils.getRemainingTime formats it for the snippet.
            String snippet = "(用时" + TimeUtils.getRemainingTime(mGasInBean.pathTime) + ")";
            addMarker(context, aMap, mGasInBean.stationName, snippet, new LatLng(mGasInBean.lat, mGasInBean.lng));
        }
    }

    public static void addOutMarker(Context context, AMap aMap, List<GasOutBean.DataListBean> gasOutBeanList, boolean islocation) {
        if (context == null) {
            return;
        }
        if (aMap == null) {
            return;
        }
        if (gasOutBeanList == null) {
            return;
        }
        // Same clearing rule as in addInMarker.
        if (!islocation) {
            aMap.clear();//清理之前的图标
        }
        for (int i = 0; i < gasOutBeanList.size(); i++) {
            GasOutBean.DataListBean mGasInBean = gasOutBeanList.get(i);
            if (mGasInBean == null) {
                continue;
            }
            String snippet = "(用时" + TimeUtils.getRemainingTime(mGasInBean.pathTime) + ")";
            addMarker(context, aMap, mGasInBean.name, snippet, new LatLng(mGasInBean.latitude, mGasInBean.longitude));
        }
    }

    /**
     * Returns without drawing if the context, map or position is null; a null title or snippet is
     * passed on unchanged.
     */
    public static void addMarker(Context context, AMap aMap, String title, String snipped, LatLng latLng) {
        if (context == null) {
            return;
        }
        if (aMap == null) {
            return;
        }
        if (latLng == null) {
            return;
        }
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.title(title);
        markerOption.snippet(snipped);
        markerOption.draggable(false);//设置Marker不可拖动
        // The icon bitmap is decoded from resources again for each marker added.
        markerOption.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.gas_station_location)));
        // 将Marker设置为贴地显示，可以双指下拉地图查看效果
        markerOption.setFlat(true);//设置marker平贴地图效果
        Marker marker = aMap.addMarker(markerOption);
        marker.setInfoWindowEnable(true);
    }
}
