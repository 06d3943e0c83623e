/*
 * Serializable order summary; a non-null merchantBean must itself be Serializable, or writing this
 * object throws.
 */
package com.jalberen.walker.model;

import java.io.Serializable;

public class OrderInfo implements Serializable {

    public String stationId;
    public String stationName;
    public String price;
    public String capacity;
    public String discountType;
    public String sumPayable;
    public MerchantBean merchantBean;
    public String productTypeName;
    public double payAmount;
}
