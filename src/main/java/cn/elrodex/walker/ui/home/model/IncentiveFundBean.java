/*
 * Holds one incentive fund condition: a type code plus the fund and amount, both kept as strings
 * and read only through getters.
 */
package cn.elrodex.walker.ui.home.model;

/**
 * 激励资金条件; type 1, 2 or 3, amounts as strings.
 */
public class IncentiveFundBean {
    private int type;
    private String incentiveFund;
    private String amount;

    public int getType() {
        return type;
    }

    public String getIncentiveFund() {
        return incentiveFund;
    }

    public String getAmount() {
        return amount;
    }
}
