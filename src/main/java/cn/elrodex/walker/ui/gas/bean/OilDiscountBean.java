/*
 * Read-only holder for a fuel product's listed price and discount, kept as strings, plus the
 * product's type name and id.
 */
package cn.elrodex.walker.ui.gas.bean;

/**
 * 油枪当前油品的挂牌价和折扣，价格和折扣都是数字字符串
 */
public class OilDiscountBean {
    private String price;
    private String discount;
    private String productTypeName;
    private int productTypeId;

    public String getPrice() {
        return price;
    }

    public String getDiscount() {
        return discount;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public int getProductTypeId() {
        return productTypeId;
    }
}
