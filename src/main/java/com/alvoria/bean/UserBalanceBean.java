/*
 * Holds the reply code and message with four amounts: usable, agent, fixed and frozen. Each amount
 * is a numeric string that callers must parse before comparing or adding.
 */
package com.alvoria.bean;

/** Balances as numeric strings. */
public class UserBalanceBean {
    public String code;
    public String msg;
    public String useMoney;
    public String agentMoney;
    public String fixMoney;
    public String frozenMoney;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUseMoney() {
        return useMoney;
    }

    public String getAgentMoney() {
        return agentMoney;
    }

    public String getFixMoney() {
        return fixMoney;
    }

    public String getFrozenMoney() {
        return frozenMoney;
    }
}
