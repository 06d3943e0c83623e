/*
 * Models a points activity and turns its fields into display text: gift details, the stations it
 * applies to, its date span, member levels and a summary of its days and time ranges. It overrides
 * giveDetails, activityStations and activityTime from BaseIntegralActivityBean, and adds
 * getMemberLevels and getDiscountRule. The inner classes have no setters or constructors, so
 * nothing in this file fills them. Each list join appends a one-character separator after every
 * item and then cuts the last character off.
 */
package cn.elrodex.walker.ui.home.model;

import android.text.TextUtils;

import cn.elrodex.walker.model.ActivityDetialsBean;
import cn.elrodex.walker.model.MemberLevelBean;
import cn.elrodex.walker.utils.AppUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.Comparator;
import java.util.List;

public class IntegralActivityBean extends BaseIntegralActivityBean {

    /**
     * These codes describe the values of type. giveDetails tests the literals 3 and 2 rather than
     * these constants, and type 4 gives an empty string there.
     */
    public static final int RECHARGE_GIVE_INTEGRAL = 2;           // 充值赠送积分
    public static final int REFUL_GIVE_INTEGRAL = 3;              // 加油赠送积分
    public static final int INTEGRAL_DEDUCTION_GIVE_INTEGRAL = 4; // 积分抵扣


    /**
     * 活动id
     */
    private String activityId;

    /**
     * 活动名字
     */
    private String activityName;

    /**
     * 开始时间
     */
    private String beginTime;

    /**
     * 结束时间
     */
    private String endTime;

    /**
     * 活动类型：
     * 3-加油积分
     * 4-积分抵扣
     */
    private int type;

    /**
     * 适用站点
     */
    private List<IntegralActivityStations> stationDTOList;

    /**
     * 积分比例
     */
    private List<IntegralActivityOils> regionDTOList;

    /**
     * 会员等级
     */
    private List<MemberLevelBean> memberDTOList;


    /**
     * 规则类型
     * 1-常规：活动时间内
     * 2-遍约:月
     * 3-遍约:周
     */
    private int ruleType;
    /**
     * 规则日期（ruleType=2为每月几号，ruleType=3为星期几）
     */
    private int[] ruleDate;

    /**
     * 积分抵扣规则
     */
    private List<IntegralDeduction> deductionDTOList;

    /**
     * 时间段提示
     */
    private List<ActivityDetialsBean.ActivityAttendRule> timeList;

    /**
     * 是否是热门活动
     */
    private int walkerRecommend;

    /**
     * Only the value 1 marks a hot activity; 0 and every other value count as not hot.
     */
    public boolean isHotActivity(){
        return walkerRecommend == 1;
    }

    public List<ActivityDetialsBean.ActivityAttendRule> getTimeList() {
        return timeList;
    }

    public List<IntegralDeduction> getDeductionDTOList() {
        return deductionDTOList;
    }

    public String getActivityId() {
        return activityId;
    }

    /**
     * Maps memberType to a label: 0 is an individual member, 1 a fleet member, 2 a fleet sub-user,
     * and any other value gives an empty string.
     */
    public String getMemberType() {
        switch (memberType) {
            case 0:
                return "个人会员";
            case 1:
                return "车队会员";
            case 2:
                return "车队子用户";
        }
        return "";
    }

    /**
     * 赠送积分会员
     * 0-个人会员
     * 1-车队会员
     * 2-车队子用户
     */
    private int memberType;

    public String getActivityName() {
        return activityName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getType() {
        return type;
    }

    public List<IntegralActivityStations> getStationDTOList() {
        return stationDTOList;
    }

    public List<IntegralActivityOils> getRegionDTOList() {
        return regionDTOList;
    }

    @Override
    public String giveDetails() {
        // Type 3 lists every region with its multiplier. For example, A at 2.0 and B at 1.5 give
        // "A: 2.0倍积分，B: 1.5倍积分" once the trailing comma is cut.
        if (type == 3) {
            if (regionDTOList != null && regionDTOList.size() > 0) {

                StringBuffer buffer = new StringBuffer();
                for (IntegralActivityOils integralActivityOils : regionDTOList) {
                    buffer.append(integralActivityOils.regionName)
                            .append(": ").append(integralActivityOils.getMultipleIntegral()).append("倍积分")
                            .append("，");
                }
                return buffer.toString().substring(0, buffer.toString().length() - 1);
            }
        } else if (type == 2) {
            if (regionDTOList != null && regionDTOList.size() > 0) {
                // Type 2 sorts a copy of the list by multiplier in ascending order and takes the
                // last entry, so only the largest multiplier is shown. For example, 1.5 and 3.0
                // give "充值3.0倍积分".
                List<IntegralActivityOils> tmpList = Stream.of(regionDTOList).sorted(Comparator.comparing(IntegralActivityOils::getMultipleIntegral))
                        .collect(Collectors.toList());
                IntegralActivityOils integralActivityOils = tmpList.get(tmpList.size() - 1);
                return "充值" + integralActivityOils.multipleIntegral + "倍积分";
            }
        }
        // Reached for any other type, or when regionDTOList is null or empty.
        return "";
    }

    @Override
    public String activityStations() {
        // A null or empty station list means the activity applies to all stations.
        if (stationDTOList == null || stationDTOList.size() <= 0) {
            return "全部站点";
        } else {
            StringBuffer buffer = new StringBuffer();
            for (IntegralActivityStations integralActivityStations : stationDTOList) {
                buffer.append(integralActivityStations.stationName)
                        .append("、");
            }
            // Cuts the trailing "、", so stations X and Y give "X、Y".
            return buffer.toString().substring(0, buffer.toString().length() - 1);
        }
    }

    @Override
    public String activityTime() {

        // Keeps only the text before the first space of each timestamp, which drops any
        // time-of-day part. It joins the two parts with " 至 " and two trailing spaces, and returns
        // empty if either time is null or empty.
        if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
            String startDay = beginTime.split(" ")[0];
            String endDay = endTime.split(" ")[0];
            return startDay + " 至 " + endDay + "  ";
        }
        return "";
    }

    public String getMemberLevels() {
        if (memberDTOList == null || memberDTOList.size() <= 0) {
            return "全部会员";
        } else {
            StringBuffer buffer = new StringBuffer();
            for (MemberLevelBean memberLevelBean : memberDTOList) {
                buffer.append(memberLevelBean.getMemberConfigName())
                        .append("、");
            }
            return buffer.toString().substring(0, buffer.toString().length() - 1);
        }
    }

    /**
     * Builds a summary holding two strings: the active days and the time ranges taken from
     * timeList. getTimeList() must be non-null, and so must ruleDate whenever ruleType is not 1,
     * because both are iterated directly.
     */
    public ActivityDetialsBean.ActivityAttendRule getDiscountRule() {
        // ActivityAttendRule is an inner class, so an ActivityDetialsBean instance is created only
        // to construct it.
        ActivityDetialsBean.ActivityAttendRule attendRule = new ActivityDetialsBean().new ActivityAttendRule();
        StringBuffer dataBuffer = new StringBuffer();
        StringBuffer dataRangeBuffer = new StringBuffer();
        for (ActivityDetialsBean.ActivityAttendRule rule : getTimeList()) {
            dataRangeBuffer.append(rule.getBeginTime() + " 至 " + rule.getEndTime());
            dataRangeBuffer.append("、");
        }

        // With ruleType 2 each number is appended as a day of the month. With ruleType 3 it is
        // converted by AppUtils.getDayOfWeek. Any other ruleType appends nothing.
        if (ruleType != 1) {
            for (int data : ruleDate) {
                if (ruleType == 2) {
                    dataBuffer.append(data);
                    dataBuffer.append("、");

                } else if (ruleType == 3) {
                    dataBuffer.append(AppUtils.getDayOfWeek(data));
                    dataBuffer.append("、");
                }
            }
        }

        // An empty day buffer falls back to "活动时间内". That happens for ruleType 1, for an empty
        // ruleDate, or for a ruleType other than 2 or 3. For ruleType 2 with ruleDate [1, 15] the
        // result is "每月1、15号".
        if (!TextUtils.isEmpty(dataBuffer.toString())) {
            if (ruleType == 2) {
                attendRule.setActivityData("每月" + dataBuffer.toString().substring(0, dataBuffer.toString().length() - 1) + "号");
            } else if (ruleType == 3) {
                attendRule.setActivityData("每周" + dataBuffer.toString().substring(0, dataBuffer.toString().length() - 1));
            }
        } else {
            attendRule.setActivityData("活动时间内");
        }
        // With no time ranges, the whole day from 00:00:00 to 23:59:59 is used. Otherwise the
        // ranges are joined by "、", so two entries give "b1 至 e1、b2 至 e2".
        attendRule.setActivityDataRange(TextUtils.isEmpty(dataRangeBuffer.toString()) ? "00:00:00 至 23:59:59" : dataRangeBuffer.toString().substring(0, dataRangeBuffer.toString().length() - 1));

        return attendRule;
    }

    /**
     * Its private fields have only getters; the outer class reads stationName directly when it
     * joins station names.
     */
    public class IntegralActivityStations {

        private String stationName;

        public String getStationName() {
            return stationName;
        }
    }

    /**
     * One row of the points ratio list: a region or station with its points multiplier.
     * giveDetails reads regionName and multipleIntegral directly.
     */
    public class IntegralActivityOils {

        private String stationId;
        private String stationName;

        private String regionName;
        private int type;
        private double multipleIntegral;


        public String getStationId() {
            return stationId;
        }

        public String getStationName() {
            return stationName;
        }

        public String getRegionName() {
            return regionName;
        }

        public int getType() {
            return type;
        }

        public double getMultipleIntegral() {
            return multipleIntegral;
        }
    }


    /**
     * One deduction rule for a product type, made of a ratio and a list of amount ranges; it is
     * read through getters only.
     */
    public class IntegralDeduction {

        private int type;
        /**
         * 积分抵扣比例
         */
        private double deductionRatio;


        private String productTypeName;
        /**
         * 抵扣规则列表
         */
        private List<IntegralDeductionList> deductionRuleList;


        public int getType() {
            return type;
        }

        public double getDeductionRatio() {
            return deductionRatio;
        }

        public String getProductTypeName() {
            return productTypeName;
        }

        public List<IntegralDeductionList> getDeductionRuleList() {
            return deductionRuleList;
        }

    }

    public class IntegralDeductionList {
        public int getCondition() {
            return condition;
        }

        public double getDeductionMoney() {
            return deductionMoney;
        }

        public double getEndMoney() {
            return endMoney;
        }

        public double getStartMoney() {
            return startMoney;
        }

        /**
         * 抵扣条件
         */
        private int condition;
        /**
         * 抵扣费用
         */
        private double deductionMoney;
        /**
         * 区间开始
         */
        private double startMoney;
        /**
         * 区间结束
         */
        private double endMoney;

    }
}
