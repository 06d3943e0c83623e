/*
 * Holds the same four paging and position fields as HomeGasRequest, each a string with a plain
 * getter and setter.
 */
package com.jalberen.walker.model;

public class GasInRequestBean {

    /**
     * currentPageNum : 1
     * lat : 36.81124
     * lng : 117.107118
     * pageSize : 10
     */

    public String currentPageNum;
    public String lat;
    public String lng;
    public String pageSize;

    public String getCurrentPageNum() {
        return currentPageNum;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setCurrentPageNum(String currentPageNum) {
        this.currentPageNum = currentPageNum;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
