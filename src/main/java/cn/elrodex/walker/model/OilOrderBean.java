/*
 * Read-only fuel order: order number, station, product type name, sale quantity, amount and
 * creation time as strings, with batchNo the one int field.
 */
package cn.elrodex.walker.model;

public class OilOrderBean {
    private String orderNo;
    private String stationName;
    private int batchNo;
    private String productTypeName;
    /**
     * saleNum and orderAmount are strings, so any sum or comparison needs them parsed first.
     */
    private String saleNum;
    private String orderAmount;
    private String createdTime;

    public String getOrderNo() {
        return orderNo;
    }

    public String getStationName() {
        return stationName;
    }

    public int getBatchNo() {
        return batchNo;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getCreatedTime() {
        return createdTime;
    }
}
