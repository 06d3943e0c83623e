/*
 * Three public strings with no methods; any joining happens in callers.
 */
package com.jalberen.walker.model;

/**
 * 使用0元购充值进行直接调用支付时，获取的“订单备注”数据中的某几项拼接数据的构造类
 */
public class OrderRemarkBean {

    public String productTypeName; // 产品名称
    public String capacity;        // 加油量
    public String price;           // 价格
}
