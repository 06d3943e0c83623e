/*
 * Holds one order of the signed-in user in public fields with no methods; being Serializable, it
 * can travel in an Intent or Bundle as a Serializable extra.
 */
package com.jalberen.walker.model;

import java.io.Serializable;

/**
 * 当前登录用户的订单数据
 */
public class OrderBean implements Serializable {

    public String createTimeStr;
    public String cxOrderNo;
    public long id;
    public int isUsed;
    public int merchantId;
    public String merchantName;
    public String merchantOrderNo;
    public double money;
    public String orderPayProductName;
    public String orderPayProductParentName;
    public int orderPayType;
    public String orderSource;
    public long orgId;
    public int quickPayStatus;
    public String remark;
    public String type;
    public long userId;
}
