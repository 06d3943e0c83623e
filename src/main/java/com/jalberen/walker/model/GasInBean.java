/*
 * Describes a station with its enterprise, position, distance, travel time and fuel products,
 * using public fields only.
 */
package com.jalberen.walker.model;

import java.util.List;

public class GasInBean {

    public String stationId;
    public int enterpriseId;
    public String enterpriseName;
    public String stationName;
    /**
     * lat and lng are boxed Double values, so they can be null, and unboxing a null throws
     * NullPointerException.
     */
    public Double lat;
    public Double lng;
    public String distance;
    public float pathTime;
    public List<WalkerProductVOListBean> walkerProductVOList;
    public List<?> stationTagList;

    public static class WalkerProductVOListBean {
        public int batchNo;
        public double price;
        public int productTypeId;
        public int productId;
        public String productTypeName;
        public int discountType;
    }

}
