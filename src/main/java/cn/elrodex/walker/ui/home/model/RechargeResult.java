/*
 * Holds the outcome of a recharge for display. It has the station, user and pay method names, the
 * balance before recharging, the recharged and given amounts, the resulting balances, points,
 * incentive fund, creation time and both order numbers. Because it is Serializable, it can be put
 * whole into an Intent or a Bundle.
 */
package cn.elrodex.walker.ui.home.model;

import java.io.Serializable;

/**
 * 充值结果; status 1 done, 2 void, else still recharging. Amounts are strings.
 */
public class RechargeResult implements Serializable {
    private int status;
    private String stationName;
    private String userName;
    private String payName;
    private String beforeRecharge;
    private String rechargeAmount;
    private String giveAmount;
    private String balanceAmount;
    private String balance;
    private String integralNum;
    private String incentiveFund;
    private String createdTime;
    private String outTradeNo;
    private String rechargeNo;

    public int getStatus() {
        return status;
    }

    public String getStationName() {
        return stationName;
    }

    public String getUserName() {
        return userName;
    }

    public String getPayName() {
        return payName;
    }

    public String getBeforeRecharge() {
        return beforeRecharge;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public String getGiveAmount() {
        return giveAmount;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public String getBalance() {
        return balance;
    }

    public String getIntegralNum() {
        return integralNum;
    }

    public String getIncentiveFund() {
        return incentiveFund;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getRechargeNo() {
        return rechargeNo;
    }
}
