/*
 * One balance change record: the amounts before, changed and after are doubles, and the change
 * time is kept in two string fields.
 */
package com.jalberen.walker.model;

/**
 * 用户余额数据
 */
public class PayBalanceBean {

    public long id;
    public String orderNo;
    public long userId;
    public long orgId;
    public String orgNo;
    public double changeMoney;
    public double beforeMoney;
    public double afterMoney;
    public String changeTime;
    public String changeTimeStr;
    public int changeType;
    public String moneyType;
    public String userName;
}
