/*
 * Holds a recharge record whose amounts, balance and time are all strings, read through getters.
 * Only incentiveFund has a setter; the class offers no way to change the other fields.
 */
package cn.elrodex.walker.model;

public class RechargeOrderBean {

    private String balance;
    private String stationName;
    private String createdTime;
    private String giveAmount;
    private String rechargeNo;
    private String rechargeAmount;
    private String incentiveFund;

    public String getBalance() {
        return balance;
    }

    public String getGiveAmount() {
        return giveAmount;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public String getRechargeNo() {
        return rechargeNo;
    }

    public String getStationName() {
        return stationName;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getIncentiveFund() {
        return incentiveFund;
    }

    public void setIncentiveFund(String incentiveFund) {
        this.incentiveFund = incentiveFund;
    }
}
