/*
 * Declares the three display strings that every integral activity bean must supply: its applicable
 * stations, its activity time and its gift details.
 */
package cn.elrodex.walker.ui.home.model;

public abstract class BaseIntegralActivityBean {

    /**
     * 活动范围--适用站
     */
    public abstract String activityStations();

    /**
     * 活动范围--活动时间
     */
    public abstract String activityTime();

    /**
     * 活动范围--赠送详情
     */
    public abstract String giveDetails();

}
