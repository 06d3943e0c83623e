/*
 * One fuel product at a station, with price, ids, batch and station and enterprise details all
 * held as strings, plus an isSelected flag that starts false.
 */
package cn.elrodex.walker.model;

public class AddFuelBean {

    /**
     * productTypeName : 92#
     * price : 0.11
     * discountType : 4
     * productId : 2
     * productTypeId : 2
     * batchNo : 0
     */

    public String productTypeName;
    public String discountType;
    public String productId;
    public String productTypeId;
    public String batchNo;
    public String price;
    public String stationName;
    public String stationId;
    public String enterpriseId;
    public boolean isSelected;
}
