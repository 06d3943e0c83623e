/*
 * Holds an amount and an incentive fund value as strings, read and written only through plain
 * getters and setters with no conversion or checks.
 */
package cn.elrodex.walker.ui.home.model;

public class IncentiveUseBean {
    private String amount;
    private String incentiveFund;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getIncentiveFund() {
        return incentiveFund;
    }

    public void setIncentiveFund(String incentiveFund) {
        this.incentiveFund = incentiveFund;
    }
}
