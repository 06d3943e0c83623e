/*
 * Holds one oil price row: the oil type name with its price and discount, each kept as text.
 */
package cn.elrodex.walker.ui.home.model;

/**
 * 油价; price and discount are decimal strings.
 */
public class OilPriceBean {
    private String productTypeName;
    private String price;
    private String discount;

    public String getProductTypeName() {
        return productTypeName;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount() {
        return discount;
    }
}
