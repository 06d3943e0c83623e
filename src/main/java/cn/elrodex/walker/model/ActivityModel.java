/*
 * Holds a day number and its list of activities. Each MonthActivityModel item gives read-only
 * access to an id, a name, a type id, content and a hot flag.
 */
package cn.elrodex.walker.model;

import java.util.List;

public class ActivityModel {
    private int day;
    private List<MonthActivityModel> activityVOList;

    public int getDay() {
        return day;
    }

    public List<MonthActivityModel> getActivityVOList() {
        return activityVOList;
    }

    public static class MonthActivityModel {
        private String activityId;
        private String activityName;
        private int activitytypeId;
        private String content;
        private int hasHotActivity;

        public String getActivityId() {
            return activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public int getActivitytypeId() {
            return activitytypeId;
        }

        public String getContent() {
            return content;
        }

        public int getHasHotActivity() {
            return hasHotActivity;
        }

        /**
         * True only when hasHotActivity is exactly 1. A value of 0, 2 or any other number gives
         * false, while getHasHotActivity still returns the raw number.
         */
        public boolean isHotActivity() {
            return hasHotActivity == 1;
        }
    }
}
