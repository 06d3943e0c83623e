/*
 * Plain data holder with two public string fields and no behaviour.
 */
package cn.elrodex.walker.ui.gas.bean;

public class ExclusiveBenefitsInfo {
    public String programOffers;
    public String scheduleTheSite;
}
