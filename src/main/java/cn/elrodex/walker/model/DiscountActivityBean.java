/*
 * Read-only pair of an int activity type id and an activity name.
 */
package cn.elrodex.walker.model;

public class DiscountActivityBean {
    private int activityTypeId;
    private String activityName;

    public int getActivityTypeId() {
        return activityTypeId;
    }

    public String getActivityName() {
        return activityName;
    }
}
