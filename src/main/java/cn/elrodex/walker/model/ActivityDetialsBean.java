/*
 * Holds one activity's details. Plain getters return the stored text and numbers, and two methods
 * turn coded ints into a flag and a label. Two inner classes describe the attendance rule and the
 * entries of activityAttendOilDTOList. The lists and the rule object are null until they are set.
 */
package cn.elrodex.walker.model;

import java.util.List;

public class ActivityDetialsBean {
    private String activityName;
    private String activityTime;
    private String beginTime;
    private String endTime;
    private String stationNames;
    private String gradeNames;
    private String oilsName;
    private String payName;
    private String consumeTypeName;
    private String presentCondition;
    private int numLimit;
    private int meetCondition;
    private int userPartakeMaxCount;
    private int activityPartakeMaxCount;
    private ActivityAttendRule activityAttendRule;
    /**
     * Entries are ActivityRechargeGiveAttend objects, each carrying only a product type name.
     */
    private List<ActivityRechargeGiveAttend> activityAttendOilDTOList;
    private List<CouponInforBean> activityRelatedPrizeList;

    public String getActivityName() {
        return activityName;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStationNames() {
        return stationNames;
    }

    public String getGradeNames() {
        return gradeNames;
    }

    public String getOilsName() {
        return oilsName;
    }

    public String getPayName() {
        return payName;
    }

    public String getConsumeTypeName() {
        return consumeTypeName;
    }

    public String getPresentCondition() {
        return presentCondition;
    }

    public int getNumLimit() {
        return numLimit;
    }

    public int getMeetCondition() {
        return meetCondition;
    }

    public int getUserPartakeMaxCount() {
        return userPartakeMaxCount;
    }

    public int getActivityPartakeMaxCount() {
        return activityPartakeMaxCount;
    }

    public ActivityAttendRule getActivityAttendRule() {
        return activityAttendRule;
    }

    public List<ActivityRechargeGiveAttend> getActivityAttendOilDTOList() {
        return activityAttendOilDTOList;
    }

    public List<CouponInforBean> getActivityRelatedPrizeList() {
        return activityRelatedPrizeList;
    }

    /**
     * 是否是热门活动
     */
    private int walkerRecommend;

    public boolean isHotActivity() {
        // Only exactly 1 counts; 0 or any other value gives false.
        return walkerRecommend == 1;
    }

    /**
     * 0-个人会员 1-车队会员 2-车队子用户
     */
    private int memberType;

    public String getMemberType() {
        // Each case returns, so there is no fall-through; e.g. 1 gives 车队会员.
        switch (memberType) {
            case 0:
                return "个人会员";
            case 1:
                return "车队会员";
            case 2:
                return "车队子用户";
        }
        // Any code outside 0 to 2, such as 3 or -1, yields an empty label.
        return "";
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing ActivityDetialsBean and
     * can only be created through one.
     */
    public class ActivityAttendRule {
        private String beginTime;
        private String endTime;
        private String activityData;
        private String activityDataRange;

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getActivityData() {
            return activityData;
        }

        /**
         * activityData and activityDataRange are the only fields here with setters, so they can be
         * replaced after the object is filled.
         */
        public void setActivityData(String activityData) {
            this.activityData = activityData;
        }

        public String getActivityDataRange() {
            return activityDataRange;
        }

        public void setActivityDataRange(String activityDataRange) {
            this.activityDataRange = activityDataRange;
        }
    }

    /**
     * Also a non-static inner class, tied to an enclosing ActivityDetialsBean instance.
     */
    public class ActivityRechargeGiveAttend {
        private String productTypeName;

        public String getProductTypeName() {
            return productTypeName;
        }
    }
}
