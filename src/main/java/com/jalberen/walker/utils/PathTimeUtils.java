/*
 * Asks the AMap DistanceSearch service for the driving duration from each station in a list to one
 * destination, writes it into each station's pathTime, then hands the same list to a registered
 * listener. The In half (getInPathTime, OnInProcessListener) handles GasInBean; the Out half
 * (getOutPathTime, OnOutProcessListener) handles GasOutBean.DataListBean. Each call keeps its list
 * in a field that the async callback reads. A newer call on the same instance therefore replaces
 * the list that a pending callback fills.
 */
package com.jalberen.walker.utils;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.jalberen.walker.model.GasInBean;
import com.jalberen.walker.model.GasOutBean;

import java.util.ArrayList;
import java.util.List;

public class PathTimeUtils {
    /**
     * Last list given to getInPathTime. It is stored even when the destination is null and no
     * search runs.
     */
    public List<GasInBean> mGasInBeanList;

    /**
     * Last list given to getOutPathTime, kept under the same rule as mGasInBeanList.
     */
    public List<GasOutBean.DataListBean> mDataListBeanList;

    public OnInProcessListener mOnInProcessListener;

    /**
     * Receives the stored list after its pathTime fields have been updated in place.
     */
    public interface OnInProcessListener {
        void onProcess(List<GasInBean> mGasInBeanList);
    }

    public OnOutProcessListener mOnOutProcessListener;

    public interface OnOutProcessListener {
        void onProcess(List<GasOutBean.DataListBean> mDataListBeanList);
    }


    /**
     * Turns stations into origin points, skipping null entries; a null list gives null.
     */
    private List<LatLonPoint> getInLatLonPointList(List<GasInBean> gasInBeanList) {
        if (gasInBeanList == null) {
            return null;
        }
        List<LatLonPoint> startPointList = new ArrayList<>();
        for (int i = 0; i < gasInBeanList.size(); i++) {
            GasInBean mGasInBean = gasInBeanList.get(i);
            if (mGasInBean == null) {
                continue;
            }
            startPointList.add(new LatLonPoint(mGasInBean.lat, mGasInBean.lng));
        }
        return startPointList;
    }

    public void getInPathTime(Context context, List<GasInBean> gasInBeanList, LatLonPoint destinationPoint) {
        if (context == null) {
            return;
        }
        if (gasInBeanList == null) {
            return;
        }
        mGasInBeanList = gasInBeanList;
        if (destinationPoint == null) {
            return;
        }
        // The callback pairs result item i with list entry i.
        List<LatLonPoint> startPointList = getInLatLonPointList(gasInBeanList);
        if (startPointList == null) {
            return;
        }
        DistanceSearch mDistanceSearch = new DistanceSearch(context);
        DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();
        distanceQuery.setOrigins(startPointList);
        distanceQuery.setDestination(destinationPoint);
        //设置测量方式，支持直线和驾车两种方式
        distanceQuery.setType(DistanceSearch.TYPE_DRIVING_DISTANCE);
        // Issues the search asynchronously; the durations arrive in onDistanceSearched.
        mDistanceSearch.calculateRouteDistanceAsyn(distanceQuery);
        mDistanceSearch.setDistanceSearchListener(new DistanceSearch.OnDistanceSearchListener() {
            @Override
            public void onDistanceSearched(DistanceResult mDistanceResult, int errorCode) {
                // A null result or null item list ends silently. The listener is not called, and
                // every pathTime keeps its earlier value.
                if (mDistanceResult == null) {
                    return;
                }
                List<DistanceItem> mDistanceItemList = mDistanceResult.getDistanceResults();
                if (mDistanceItemList == null) {
                    return;
                }
                // A null station entry stops the whole update, and the listener is not called. A
                // missing or null result item only leaves that station unchanged. Example: with 3
                // stations and 2 result items, stations 0 and 1 get durations, station 2 keeps its
                // old pathTime, and the listener still runs.
                for (int i = 0; i < mGasInBeanList.size(); i++) {
                    GasInBean mGasInBean = mGasInBeanList.get(i);
                    if (mGasInBean == null) {
                        return;
                    }
                    if (mDistanceItemList.size() <= i) {
                        continue;
                    }
                    DistanceItem mDistanceItem = mDistanceItemList.get(i);
                    if (mDistanceItem == null) {
                        continue;
                    }
                    mGasInBean.pathTime = mDistanceItem.getDuration();
                }
                // Without a listener, the durations are still written into the list.
                if (mOnInProcessListener == null) {
                    return;
                }
                mOnInProcessListener.onProcess(mGasInBeanList);
            }
        });
    }

    /**
     * Same conversion as getInLatLonPointList, using latitude and longitude.
     */
    private List<LatLonPoint> getOutLatLonPointList(List<GasOutBean.DataListBean> gasInBeanList) {
        if (gasInBeanList == null) {
            return null;
        }
        List<LatLonPoint> startPointList = new ArrayList<>();
        for (int i = 0; i < gasInBeanList.size(); i++) {
            GasOutBean.DataListBean mGasInBean = gasInBeanList.get(i);
            if (mGasInBean == null) {
                continue;
            }
            startPointList.add(new LatLonPoint(mGasInBean.latitude, mGasInBean.longitude));
        }
        return startPointList;
    }

    /**
     * Runs the same flow as getInPathTime, using mDataListBeanList and mOnOutProcessListener.
     */
    public void getOutPathTime(Context context, List<GasOutBean.DataListBean> dataListBeanList, LatLonPoint destinationPoint) {
        if (context == null) {
            return;
        }
        if (dataListBeanList == null) {
            return;
        }
        mDataListBeanList = dataListBeanList;
        if (destinationPoint == null) {
            return;
        }
        List<LatLonPoint> startPointList = getOutLatLonPointList(dataListBeanList);
        if (startPointList == null) {
            return;
        }
        DistanceSearch mDistanceSearch = new DistanceSearch(context);
        DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();
        distanceQuery.setOrigins(startPointList);
        distanceQuery.setDestination(destinationPoint);
        //设置测量方式，支持直线和驾车两种方式
        distanceQuery.setType(DistanceSearch.TYPE_DRIVING_DISTANCE);
        mDistanceSearch.calculateRouteDistanceAsyn(distanceQuery);
        mDistanceSearch.setDistanceSearchListener(new DistanceSearch.OnDistanceSearchListener() {
            @Override
            public void onDistanceSearched(DistanceResult mDistanceResult, int errorCode) {
                if (mDistanceResult == null) {
                    return;
                }
                List<DistanceItem> mDistanceItemList = mDistanceResult.getDistanceResults();
                if (mDistanceItemList == null) {
                    return;
                }
                // Applies the same index pairing and null rules as the In loop.
                for (int i = 0; i < mDataListBeanList.size(); i++) {
                    GasOutBean.DataListBean mGasInBean = mDataListBeanList.get(i);
                    if (mGasInBean == null) {
                        return;
                    }
                    if (mDistanceItemList.size() <= i) {
                        continue;
                    }
                    DistanceItem mDistanceItem = mDistanceItemList.get(i);
                    if (mDistanceItem == null) {
                        continue;
                    }
                    mGasInBean.pathTime = mDistanceItem.getDuration();
                }
                if (mOnOutProcessListener == null) {
                    return;
                }
                mOnOutProcessListener.onProcess(mDataListBeanList);
            }
        });
    }

    /**
     * The listener is read when the search result arrives, so it must be set before then to
     * receive the list.
     */
    public void setOnInProcessListener(OnInProcessListener listener) {
        mOnInProcessListener = listener;
    }

    /**
     * Same timing rule as setOnInProcessListener.
     */
    public void setOnOutProcessListener(OnOutProcessListener listener) {
        mOnOutProcessListener = listener;
    }
}
