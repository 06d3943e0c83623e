/*
 * Builds a paged nearby-station query from a position and a page window, with every value, page
 * numbers included, stored as a string.
 */
package cn.elrodex.walker.model;

public class HomeGasRequest {

    /**
     * currentPageNum : 1
     * lat : 39.942684
     * lng : 118.856399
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
