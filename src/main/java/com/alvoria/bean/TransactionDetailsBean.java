/*
 * Holds order number, product, amount and time, all as strings and without getters.
 */
package com.alvoria.bean;

/** A wallet transaction. */
public class TransactionDetailsBean {
    public String orderNo;
    public String productName;
    public String money;
    public String createTime;
}
