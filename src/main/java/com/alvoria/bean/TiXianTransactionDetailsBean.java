package com.alvoria.bean;

/** A withdrawal (agent pay) transaction. */
public class TiXianTransactionDetailsBean {
    public String orderNo;
    public String money;
    public String createTime;
    public String statusName;
}
