/*
 * Serializable product detail with product type, mall type and consumed integral as settable ints,
 * plus an order amount string that has only a getter.
 */
package cn.elrodex.walker.model;

import java.io.Serializable;

/**
 * All four fields are primitives or String, so java.io serialization of an instance needs no
 * further types.
 */
public class MallProductDetailBean implements Serializable {
    private int productType;
    private int mallType;
    private int consumIntegral;
    private String orderAmount;

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getMallType() {
        return mallType;
    }

    public void setMallType(int mallType) {
        this.mallType = mallType;
    }

    public int getConsumIntegral() {
        return consumIntegral;
    }

    public void setConsumIntegral(int consumIntegral) {
        this.consumIntegral = consumIntegral;
    }

    public String getOrderAmount() {
        return orderAmount;
    }
}
