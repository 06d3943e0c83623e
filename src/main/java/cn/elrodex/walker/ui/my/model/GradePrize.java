/*
 * Mutable bean holding two string partake identifiers, one labelled monthly and one labelled
 * upgrade, each read and written only through its plain getter and setter.
 */
package cn.elrodex.walker.ui.my.model;

public class GradePrize {

    private String monthlyPartakeId;

    private String upgradePartakeId;

    public String getMonthlyPartakeId() {
        return monthlyPartakeId;
    }

    public void setMonthlyPartakeId(String monthlyPartakeId) {
        this.monthlyPartakeId = monthlyPartakeId;
    }

    public String getUpgradePartakeId() {
        return upgradePartakeId;
    }

    public void setUpgradePartakeId(String upgradePartakeId) {
        this.upgradePartakeId = upgradePartakeId;
    }
}
