/*
 * Describes one merchant order row. Only quickPayStatus, an int, has a getter; the other fields
 * are strings read directly.
 */
package com.alvoria.bean;

/** A merchant transaction. */
public class MerchantTransactionDetailsItemBean {
    public String orderNo;
    public String orderPayProductParentName;
    public String money;
    public String createTime;
    public int quickPayStatus;

    public int getQuickPayStatus() {
        return quickPayStatus;
    }
}
