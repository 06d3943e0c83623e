/*
 * Describes one oil gun choice: station name, batch number, product and discount type, plus a
 * selection flag that callers toggle through setSelected. stationName has a getter but no setter,
 * so its value only comes in when the object is filled from outside.
 */
package cn.elrodex.walker.model;

public class OilGunBean {
    private String stationName;
    private int batchNo;
    private boolean isSelected;
    private int productId;
    private int discountType;
    public String getStationName() {
        return stationName;
    }

    public int getBatchNo() {
        return batchNo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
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

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }
}
