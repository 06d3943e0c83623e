/*
 * Read-only holder of one incentive fund value, kept as a string.
 */
package cn.elrodex.walker.model;

public class IncentiveBalance {
    private String incentiveFund;

    public String getIncentiveFund() {
        return incentiveFund;
    }
}
