/*
 * Describes one station found by a location range query, with its coordinates, distance, owning
 * enterprise and the fuel products it offers. Each field is public and also has a getter and
 * setter that only read or write it. Products sit in the nested WalkerProductVOListBean, which
 * types price as double and ids as int, while AddFuelBean holds the same keys as strings.
 */
package cn.elrodex.walker.model;

import java.util.List;

public class GetStationByRangeBean {

    /**
     * stationId : 1
     * stationName : 测试加油站
     * lat : 118.856399
     * lng : 39.942684
     * distance : 19.194000000000003
     * walkerProductVOList : [{"productTypeName":"92#","price":0.01,"discountType":1,"productId":1,"productTypeId":1,"batchNo":1}]
     * stationTagList : []
     */

    public String stationId;
    public String stationName;
    /**
     * Coordinates are strings while distance is a double, so callers must parse lat and lng before
     * doing any distance maths.
     */
    public String lat;
    public String lng;
    public double distance;
    /**
     * enterpriseId is an int here but a String in AddFuelBean, so copying between them needs
     * String.valueOf or Integer.parseInt.
     */
    public int enterpriseId;
    public String enterpriseName;
    public List<WalkerProductVOListBean> walkerProductVOList;
    /**
     * Tag elements have no declared type, and the sample list is empty, so readers must cast each
     * element themselves.
     */
    public List<?> stationTagList;

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public double getDistance() {
        return distance;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    /**
     * Returns the stored list itself, so edits the caller makes to it change this bean.
     */
    public List<WalkerProductVOListBean> getWalkerProductVOList() {
        return walkerProductVOList;
    }

    public List<?> getStationTagList() {
        return stationTagList;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setWalkerProductVOList(List<WalkerProductVOListBean> walkerProductVOList) {
        this.walkerProductVOList = walkerProductVOList;
    }

    public void setStationTagList(List<?> stationTagList) {
        this.stationTagList = stationTagList;
    }

    /**
     * One fuel product. Its getters and setters map one to one onto the public fields with no
     * checks, and primitive fields read as zero when never set.
     */
    public static class WalkerProductVOListBean {
        /**
         * productTypeName : 92#
         * price : 0.01
         * discountType : 1
         * productId : 1
         * productTypeId : 1
         * batchNo : 1
         */

        public String productTypeName;
        /**
         * price is a double, so summing amounts can pick up binary rounding; 0.1 + 0.2, for
         * example, gives 0.30000000000000004.
         */
        public double price;
        public int discountType;
        public int productId;
        public int productTypeId;
        public int batchNo;

        public String getProductTypeName() {
            return productTypeName;
        }

        public double getPrice() {
            return price;
        }

        public int getDiscountType() {
            return discountType;
        }

        public int getProductId() {
            return productId;
        }

        public int getProductTypeId() {
            return productTypeId;
        }

        public int getBatchNo() {
            return batchNo;
        }

        public void setProductTypeName(String productTypeName) {
            this.productTypeName = productTypeName;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setDiscountType(int discountType) {
            this.discountType = discountType;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setProductTypeId(int productTypeId) {
            this.productTypeId = productTypeId;
        }

        public void setBatchNo(int batchNo) {
            this.batchNo = batchNo;
        }
    }
}
