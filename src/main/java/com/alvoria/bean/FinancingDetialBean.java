/*
 * Holds the financing reply's code and message plus balance, income and rate figures. All of them
 * are strings, so callers must parse them before any arithmetic. msg has no getter, so read the
 * public field.
 */
package com.alvoria.bean;

/** The financing account. */
public class FinancingDetialBean {
    public String code;
    public String msg;
    public String balance;
    public String yesterdayIncome;
    public String totalIncome;
    public String profitTenThousand;
    public String rate;

    public String getCode() {
        return code;
    }

    public String getBalance() {
        return balance;
    }

    public String getYesterdayIncome() {
        return yesterdayIncome;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public String getProfitTenThousand() {
        return profitTenThousand;
    }

    public String getRate() {
        return rate;
    }
}
