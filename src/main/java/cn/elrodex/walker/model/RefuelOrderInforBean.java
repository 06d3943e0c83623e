/*
 * Serializable record of one refuel order: order number, station id and name, batch number,
 * product id, product type id and name, discount type, total amount and sale quantity. Every field
 * except orderNo has both a getter and a setter.
 */
package cn.elrodex.walker.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and any change to the
 * fields makes copies serialized before the change unreadable.
 */
public class RefuelOrderInforBean implements Serializable {
    private String orderNo;
    private String stationId;
    private String stationName;
    private int batchNo;
    private int productId;
    private int productTypeId;
    private String productTypeName;
    /**
     * A raw int with no named values here; it reads 0 until set.
     */
    private int discountType;
    /**
     * The total amount and sale quantity are strings, so callers must parse them before doing
     * arithmetic on them.
     */
    private String productAmountTotal;
    private String saleNum;

    /**
     * orderNo can be read but not set through these methods, so it stays null unless something
     * beyond this class fills it.
     */
    public String getOrderNo() {
        return orderNo;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public int getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(int batchNo) {
        this.batchNo = batchNo;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(int productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public String getProductAmountTotal() {
        return productAmountTotal;
    }

    public void setProductAmountTotal(String productAmountTotal) {
        this.productAmountTotal = productAmountTotal;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }
}
