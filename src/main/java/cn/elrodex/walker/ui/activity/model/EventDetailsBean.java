/*
 * Holds one activity's details as public fields, with nested beans for its rules, member grades,
 * oil products, coupons, goods and prizes, and builds display text from them. Each list getter
 * walks one list and joins the non-empty values from the entries. Empty values are skipped, so no
 * leading or doubled separator appears. Rule beans turn ruleType and ruleDate or their time range
 * into that text. The prize bean regroups its prizes into one slot per pool type.
 */
package cn.elrodex.walker.ui.activity.model;

import android.text.TextUtils;

import com.haibin.calendarview.CalendarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EventDetailsBean {
    public int activityId;//活动id
    public int activityTypeId;
    public String activityName;//活动名称
    public String activityTypeName;
    public int userType;//办理人群:1会员,2非会员

    public int confirmStatus;//分销参与人群：1分销商，2非分销商
    //0-无任何限制条件，即谁先领取谁能抢中；1-有限购条件[每用户累计参与次数，每用户日参与次数]
    public int numLimit;
    public String beginTime;//活动开始时间
    public String endTime;//活动结束时间
    public String promoteBeginTime;//推广开始时间
    public String promoteEndTime;//推广结束时间
    public String createdTime;//创建时间
    public int createdId;//创建人
    public String createdName;//创建人
    public List<ActivityAttendRuleListBean> activityAttendRuleList;//活动规则
    public List<ActivityAttendGradeListBean> activityAttendGradeList;//办理人群
    public List<ActivityAttendOilDTOListBean> activityAttendOilDTOList;//指定参与油品 1plus套餐 2经典套餐
    public int walkerRecommend;//遛客首页是否推荐 1主页推荐  2非主页推荐
    public int sendWalkerMsg;//浙江遛客深度套餐文案  1发送  2不发送
    public String giveCondition;//赠送条件 0-赠送，1-不赠送
    public int meetCondition;//满足码：0-或，1-且
    public double presentCondition;//满足赠送活动条件
    public String gradeIds;
    public String gradeNames;
    public String gradeTypes;
    public int enterpriseId;
    public String enterpriseName;
    public String stationIds;//油站ids
    public int effectiveStatus;//状态   1：生效、0：失效
    public int activityPartakeMaxCount;
    public int userPartakeMaxCount;
    public String stationId;
    public int hasPartakeActivity;
    public String stationName;
    public String stationNames;
    public int payType;
    public int attendNum;//参与人数
    public List<ActivityAttendCouponListBean> activityAttendCouponList;//参与和赠送的优惠券列表
    public List<ActivityAttendWashCarCouponListBean> activityAttendWashCarCouponList;//参与和赠送的洗车券信息
    public List<ActivityAttendGoodsCouponDTOListBean> activityAttendGoodsCouponDTOList;//参与和赠送的商品券信息
    public List<ActivityAttendGoodsDTOListBean> activityAttendGoodsDTOList;
    public List<ActivityRelatedPrizeListBean> activityRelatedPrizeList;//参与和赠送的奖品信息
    public String diseOilNames;


    /**
     * Keeps only the text before the first space of each time and joins the two parts, so "X
     * 10:00" and "Y 18:00" give "X 至 Y  " with two trailing spaces; if either time is null or
     * empty the result is empty.
     */
    public String getActivityTime() {
        String actTime = "";

        if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
            actTime = beginTime.split(" ")[0] + " 至 " + endTime.split(" ")[0] + "  ";
        }

        return actTime;
    }

    /**
     * Only payType 0, 1 and 2 have labels; any other value yields an empty string.
     */
    public String getPayName() {
        String strPayType = "";
        switch (payType) {
            case 0:
                strPayType = "余额支付、非余额支付（支付宝、微信等）";
                break;
            case 1:
                strPayType = "非余额支付（支付宝、微信等）";
                break;
            case 2:
                strPayType = "余额支付";
                break;
        }

        return strPayType;
    }

    /**
     * Joins each rule's getActivityDate with commas, starting from the first non-empty value, so
     * dates "", "5号", "8号" give "5号,8号"; with no non-empty dates the result is empty.
     */
    public String getAactivityAttendRuleStr() {
        String stationStr = "";
        // Iterating the list directly means a null activityAttendRuleList throws
        // NullPointerException, so the field must be set before this call; the same holds for the
        // other list getters below.
        for (ActivityAttendRuleListBean ruleBean : activityAttendRuleList) {
            if (TextUtils.isEmpty(stationStr) && !TextUtils.isEmpty(ruleBean.getActivityDate())) {
                stationStr = ruleBean.getActivityDate();
                continue;
            }
            if (!TextUtils.isEmpty(ruleBean.getActivityDate())) {
                stationStr += "," + ruleBean.getActivityDate();
            }
        }
        return stationStr;
    }

    /**
     * Same joining as the date getter but uses getActivityTime and the 、 separator; only rules
     * with ruleType -1 and both times set contribute, e.g. "A 至 B、C 至 D".
     */
    public String getActivityTimeStr() {
        String stationStr = "";
        for (ActivityAttendRuleListBean ruleBean : activityAttendRuleList) {
            if (TextUtils.isEmpty(stationStr) && !TextUtils.isEmpty(ruleBean.getActivityTime())) {
                stationStr = ruleBean.getActivityTime();
                continue;
            }
            if (!TextUtils.isEmpty(ruleBean.getActivityTime())) {
                stationStr += "、" + ruleBean.getActivityTime();
            }
        }
        return stationStr;
    }

    /**
     * Joins each grade's gradeConfigName with 、, skipping null or empty names, so names "", "G1",
     * "G2" give "G1、G2".
     */
    public String getActivityAttendGradeStr() {
        String stationStr = "";
        for (ActivityAttendGradeListBean attendBean : activityAttendGradeList) {
            if (TextUtils.isEmpty(stationStr) && !TextUtils.isEmpty(attendBean.gradeConfigName)) {
                stationStr = attendBean.gradeConfigName;
                continue;
            }
            if (!TextUtils.isEmpty(attendBean.gradeConfigName)) {
                stationStr += "、" + attendBean.gradeConfigName;
            }
        }
        return stationStr;
    }

    /**
     * Joins each oil entry's productTypeName with 、, skipping null or empty names; the result is
     * empty when no entry has a name.
     */
    public String getActivityAttendOilDTOStr() {
        String stationStr = "";
        for (ActivityAttendOilDTOListBean attendBean : activityAttendOilDTOList) {
            if (TextUtils.isEmpty(stationStr) && !TextUtils.isEmpty(attendBean.productTypeName)) {
                stationStr = attendBean.productTypeName;
                continue;
            }
            if (!TextUtils.isEmpty(attendBean.productTypeName)) {
                stationStr += "、" + attendBean.productTypeName;
            }
        }
        return stationStr;
    }

    /**
     * One coupon entry that the activity gives or requires, carried as plain public fields;
     * Serializable so it can be passed as a whole.
     */
    public static class ActivityAttendCouponListBean implements Serializable {
        /**
         * 主键id
         */
        public int activityAttendCouponId;
        public int activityId;

        public String activityName;
        /**
         * 优惠券金额
         */
        public double amount;
        /**
         * 优惠券额外金额
         */
        public double amountCondition;
        /**
         * 开始时间
         */
        public String beginTime;
        /**
         * 优惠券id
         */
        public int couponId;
        /**
         * 优惠券名称
         */
        public String couponName;
        /**
         * 创建时间
         */
        public String createdTime;
        /**
         * 创建人id
         */
        public int createdId;
        /**
         * 创建人name
         */
        public String createdName;

        /**
         * 状态   1：生效、0：失效
         */
        public int effectiveStatus;
        /**
         * 结束时间
         */
        public String endTime;

        public int enterpriseId;

        public String enterpriseName;
        /**
         * 赠送数量
         */
        public int giveNum;
        /**
         * 上限
         */
        public double limitPriceA;

        /**
         * 下限
         */
        public double limitPriceB;

        public String oilNames;
        /**
         * 赠送周期内有效天数(0为从赠送当天起，至结束时间的天数，其他则为赠送周期内有效天数)
         */
        public int receiveDayValid;
        /**
         * 赠送周期  0-每天，1-每周，2-每月，3-每季，4-每半年，5-每年
         */
        public int receiveType;
        /**
         * 排序
         */
        public int sort;

        public String stationId;

        public String stationName;

        /**
         * 优惠券类型（1：折扣券、0：减免券）
         */
        public int type;
    }

    /**
     * Car-wash coupon entry of the activity, a plain field holder with no logic.
     */
    public static class ActivityAttendWashCarCouponListBean implements Serializable {
        public int activityId;
        public String activityName;
        public String beginTime;
        public int createdId;
        public String createdName;
        public String createdTime;
        public int effectiveStatus;
        public String endTime;
        public int enterpriseId;
        public String enterpriseName;
        public int giveNum;
        public int id;
        public double limitPriceA;
        public double limitPriceB;
        public int priority;
        public int sort;
        public int washCarCouponId;
        public String washCarCouponName;
    }

    /**
     * Goods coupon entry of the activity, a plain field holder with no logic.
     */
    public static class ActivityAttendGoodsCouponDTOListBean implements Serializable {
        public double allFullReduction;
        public int activityId;
        public String activityName;
        public double amount;
        public String beginTime;
        public int couponType;
        public int createdId;
        public String createdName;
        public String createdTime;
        public String endTime;
        public int enterpriseId;
        public String enterpriseName;
        public int giveNum;
        public int goodsCouponId;
        public String goodsCouponName;
        public String goodsId;
        public String goodsName;
        public int id;
        public double limitPriceA;
        public double limitPriceB;
        public int receiveDayValid;
        public int receiveType;
        public double singleFullReduction;
        public int sort;
        public String stationId;
        public String stationName;
    }

    /**
     * A goods item linked to the activity, a plain field holder.
     */
    public static class ActivityAttendGoodsDTOListBean implements Serializable {
        public int activityId;
        public String createdTime;
        public String goodsId;
        public String goodsName;
        public int goodsType;
        public int id;
        public String updateTime;
    }

    /**
     * Member grade entry; its gradeConfigName is the value getActivityAttendGradeStr joins.
     */
    public static class ActivityAttendGradeListBean implements Serializable {
        public int activityAttendGradeId;
        public int activityId;
        public String activityName;
        public String createdTime;
        public int createdId;
        public String createdName;
        public int enterpriseId;
        public String enterpriseName;
        public int gradeConfigId;
        public String gradeConfigName;
        public int gradeType;
        public String stationId;
        public String stationName;
    }

    /**
     * Oil product entry; its productTypeName is the value getActivityAttendOilDTOStr joins.
     */
    public static class ActivityAttendOilDTOListBean implements Serializable {
        public int activityAttendOilId;
        public int activityId;
        public String activityName;
        public String createdTime;
        public int createdId;
        public String createdName;
        /**
         * 类型 - 0：遛客深度、1：遛客经典、2: 充值、3:集油
         */
        public int type;
        public int productTypeId;
        public String productTypeName;
        public int enterpriseId;
        public String enterpriseName;
        /**
         * 优惠类型，1）  充值满赠，2）  直接赠送，2.1【买的】 买的-》直接赠送，2.2【赠送的】赠送的-》直接赠送，2.3【买的+赠送的】，买+赠送-》直接赠送，
         */
        public int discountType;
        /**
         * 赠送倍数(包级别同油品级别)
         */
        public int giveMultiple;
        public String rechargeId;
        public String rechargeName;

        public String stationId;

        public String stationName;
    }

    /**
     * Activity rule entry; ruleType decides which of ruleDate or the beginTime and endTime range
     * the two getters below turn into text.
     */
    public static class ActivityAttendRuleListBean implements Serializable {
        public String activityDataRange;
        public int activityAttendRuleId;
        public int activityId;
        public String activityName;
        public String beginTime;
        public String createdTime;
        public int createdId;
        public String createdName;
        public String endTime;
        public int enterpriseId;
        public String enterpriseName;
        public int ruleDate;
        public int ruleType;
        public String stationId;
        public String stationName;

        /**
         * ruleType 3 passes ruleDate to CalendarUtil.dateConversion. ruleType 2 appends 号 to the
         * number, so 15 gives "15号". Any other type returns an empty string, which the outer
         * getAactivityAttendRuleStr then skips.
         */
        public String getActivityDate() {
            String strDate = "";
            if (ruleType == 3) {
                strDate = CalendarUtil.dateConversion(ruleDate);
            } else {
                if (ruleType == 2) {
                    strDate = ruleDate + "号";
                }
            }

            return strDate;
        }

        /**
         * Only ruleType -1 with both times non-empty yields text, and unlike the outer
         * getActivityTime it keeps the full times, e.g. "A 至 B"; every other case returns an empty
         * string.
         */
        public String getActivityTime() {
            String strDate = "";
            if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
                if (ruleType == -1) {
                    strDate = beginTime + " 至 " + endTime;
                }
            }

            return strDate;
        }
    }

    /**
     * Prize rule section holding the prizes of all pools together, with getPrizeClassification
     * splitting them by prizePoolType.
     */
    public static class ActivityRelatedPrizeListBean implements Serializable {
        /**
         * 中奖比例（万分比）
         */
        public double giftRatio;
        /**
         * 奖品抽奖下限
         */
        public double limitPriceA;
        /**
         * 奖品抽奖上限
         */
        public double limitPriceB;
        /**
         * 一个人总共缺能中的次数
         */
        public int userPartakeMaxCount;
        /**
         * 规则ID
         */
        public String ruleSectionId;
        public List<RelatedPrizeListBean> relatedPrizeList;

        /**
         * Builds count empty placeholders, then for each distinct prizePoolType, taken in order of
         * first appearance, gathers every prize of that type into one bean stored at index type
         * minus 1. Each type must lie in 1..count, or set throws IndexOutOfBoundsException. For
         * example, count 3 with prize types 2, 1, 2 gives index 0 holding the one type-1 prize and
         * index 1 holding both type-2 prizes. Index 2 stays a placeholder with type 0 and a null
         * list.
         */
        public List<PrizeClassificationBean> getPrizeClassification(int count) {
            List<PrizeClassificationBean>  receiverBeans= new ArrayList<>();
            // Records pool types already grouped so each type is collected once even when many
            // prizes share it.
            List<Integer> ints=new ArrayList<>();
            for (int i = 0; i < count; i++) {
                PrizeClassificationBean bean = new PrizeClassificationBean();
                receiverBeans.add(bean);
            }
            for (RelatedPrizeListBean listBean:relatedPrizeList){
               int  type= listBean.prizePoolType;
               if (!ints.contains(type)){
                   ints.add(type);
                   PrizeClassificationBean bean = new PrizeClassificationBean();
                   List<RelatedPrizeListBean> classifications=new ArrayList<>();
                   bean.prizePoolType=type;
                   // Rescans the whole list for the current type, so grouping costs prizes squared
                   // comparisons; order within a group follows relatedPrizeList.
                   for (RelatedPrizeListBean listBean2:relatedPrizeList){
                       if (type==listBean2.prizePoolType){
                           classifications.add(listBean2);
                       }
                   }
                   bean.relatedPrizeList=classifications;
                   // set rather than add keeps the result at exactly count entries and places each
                   // group by its type number, not by discovery order.
                   receiverBeans.set(type-1,bean);
               }

            }

            return receiverBeans;
        }



        /**
         * One prize inside a pool; prizePoolType is the key that getPrizeClassification groups by.
         */
        public static class RelatedPrizeListBean implements Serializable {
            public int prizePoolId;//奖池id
            /**
             * 奖品类型 -  0：货币、1：轮胎、2：商品、3：充值、4：其它
             */
            public int prizeType;
            /**
             * 货币奖品货币类型   0：现金奖品、1：积分、2：余额、 3：免费油、4：优惠券
             */
            public int currencyType;
            /**
             * 货币数量
             */
            public double currencyCount;
            /**
             * 奖品ID
             */
            public int foreignKey;
            /**
             * 奖品类型 -  0：货币、1：轮胎、2：商品、3：充值、4：其它、5：卓耐尔
             */
            public int foreignType;
            /**
             * 奖品顺序
             */
            public int prizeIndex;
            /**
             * 奖品名称
             */
            public String prizeName;
            /**
             * 奖品真实数量
             */
            public int prizeRealCount;
            /**
             * 奖品概率
             */
            public double prizeRate;
            /**
             * 奖池类型（等级||免费）
             */
            public int prizePoolType;

            /**
             * 解锁次数
             */
            public int receiveTime;
        }

        /**
         * One group of prizes sharing a prizePoolType; placeholders for pool types without prizes
         * keep type 0 and a null list.
         */
        public static class PrizeClassificationBean implements Serializable {
            /**
             * 奖池类型（等级||免费）
             */
            public int prizePoolType;
            public List<RelatedPrizeListBean> relatedPrizeList;

        }
    }
}
