/*
 * Read-only activity summary: a name, start and end dates kept as raw strings, and a list of
 * coupons that each have a name and an int count.
 */
package cn.elrodex.walker.model;

import java.util.List;

public class CollectWordsDetailsBean {
    private String activityName;
    private String startDate;
    private String endDate;
    private List<CollectWordsDetailsCoupon> wordActivityCouponVOS;

    public String getActivityName() {
        return activityName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public List<CollectWordsDetailsCoupon> getWordActivityCouponVOS() {
        return wordActivityCouponVOS;
    }

    /**
     * One coupon line of the activity, read-only like its parent.
     */
    public static class CollectWordsDetailsCoupon {
        private String couponName;
        private int couponNumber;

        public String getCouponName() {
            return couponName;
        }

        public int getCouponNumber() {
            return couponNumber;
        }
    }
}
