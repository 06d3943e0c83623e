/*
 * Holds an account balance reply: result code, user id, status, sign and message, plus five money
 * totals stored as double, which can carry binary rounding.
 */
package com.jalberen.walker.model;

public class AccountBean{

    /**
     * code :
     * userId :
     * userStatus :
     * sign :
     * allMoney : 30000.0
     * fixMoney : 15000.0
     * useMoney : 14000.0
     * agentMoney : 18000.0
     * frozenMoney : 15000.0
     * msg :
     */

    public int code;
    public long userId;
    public String userStatus;
    public String sign;
    public double allMoney;
    public double fixMoney;
    public double useMoney;
    public double agentMoney;
    public double frozenMoney;
    public String msg;

}
