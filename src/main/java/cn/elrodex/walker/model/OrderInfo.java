/*
 * Carries the order being placed in public, serializable fields. Prices and IDs are Strings,
 * payAmount is a double, and merchantBean is a nested object that must itself be serializable for
 * the whole object to serialize.
 */
package cn.elrodex.walker.model;

import java.io.Serializable;

public class OrderInfo implements Serializable {
    public String capacity;
    public String price;
    public String batchNo;
    public String productName;
    public String productTypeName;
    public String stationName;
    public String productId;
    public String discountType;
    public String productTypeId;
    public String sumPayable;
    public double payAmount;
    public String stationId;
    public MerchantBean merchantBean;
}
