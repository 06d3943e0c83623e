/*
 * Holds one page of station search results: page counters plus a list of stations, each with
 * location, status, timestamps, distance and travel time.
 */
package com.jalberen.walker.model;

import java.util.List;

public class GasOutBean {

    /**
     * totalPage : 2
     * totalCount : 13
     * currPage : 1
     * dataList : [{"id":27,"name":"恒泰加油站","address":"陕西省渭南市","city":"渭南市","county":"","province":"西安市","latitude":36.81124,"longitude":117.107118,"status":1,"createDate":"2022-09-28 17:26:48","updateDate":"2022-09-28 17:26:48","distance":4197.744239346458}]
     */

    public int totalPage;
    public int totalCount;
    public int currPage;
    public List<DataListBean> dataList;

    public static class DataListBean {
        /**
         * id : 27
         * name : 恒泰加油站
         * address : 陕西省渭南市
         * city : 渭南市
         * county :
         * province : 西安市
         * latitude : 36.81124
         * longitude : 117.107118
         * status : 1
         * createDate : 2022-09-28 17:26:48
         * updateDate : 2022-09-28 17:26:48
         * distance : 4197.744239346458
         */

        public int id;
        public String name;
        public String address;
        public String city;
        public String county;
        public String province;
        public double latitude;
        public double longitude;
        public int status;
        public String createDate;
        public String updateDate;
        public double distance;
        /**
         * pathTime has no key in the sample payload, so it stays 0 unless it is set separately.
         */
        public float pathTime;
    }
}
