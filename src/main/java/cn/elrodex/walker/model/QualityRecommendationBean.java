/*
 * Holds a recommended activity in public fields, with each coupon it gives stored in a nested
 * CouponDTOListBean. Numeric values, including ids and type codes, are doubles, except
 * giveCondition, which is an int. ruleDTOList, ruleDate and timeList are typed as List<?>, so
 * reading their elements needs a cast.
 */
package cn.elrodex.walker.model;

import java.util.List;

public class QualityRecommendationBean {

    public double id;
    public double type;
    public String activityName;
    public String activityId;
    public String beginTime;
    public String endTime;
    public String stationId;
    public double presentType;
    public double presentNum;
    public double conversionNum;
    public int giveCondition;
    public double effectiveStatus;
    public String remark;
    /**
     * 多少天后转换
     */
    public double convertDeadline;
    public String createdTime;
    public String updateTime;
    public List<?> ruleDTOList;
    public List<CouponDTOListBean> couponDTOList;
    public List<?> ruleDate;
    public List<?> timeList;

    /**
     * Static nested class, so entries can be created without an outer instance.
     */
    public static class CouponDTOListBean {

        public double id;
        public double type;
        public double amount;
        public double giveNum;
        public String couponName;
        public String imgUrl;
        public String activityAttendCouponId;
        public String activityId;
        public String createdTime;
    }
}
