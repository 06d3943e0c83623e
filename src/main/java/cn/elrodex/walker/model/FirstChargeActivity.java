/*
 * Read-only holder of one activity id string, with no setter here.
 */
package cn.elrodex.walker.model;

public class FirstChargeActivity {
    private String activityId;

    public String getActivityId() {
        return activityId;
    }
}
