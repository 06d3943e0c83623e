/*
 * Records one balance change in public fields: the amount before, the change, and the amount
 * after, plus the order, user, organization and two time fields.
 */
package cn.elrodex.walker.model;

public class PayBalanceBean {
    public long id;
    public String orgNo;
    public long orgId;
    public String moneyType;//余额类型
    public String userName;
    public String changeTimeStr;
    public long userId;
    public double afterMoney;
    public double changeMoney;
    public String orderNo;
    public double beforeMoney;
    public String changeTime;
    public int changeType;
}
