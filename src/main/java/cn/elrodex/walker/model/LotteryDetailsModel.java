/*
 * Describes one lottery activity and turns its raw fields into display text. Dates, time ranges,
 * member levels and stations are stored raw and reach callers only through the show and range
 * methods, which fill in defaults when a field is empty. The two nested classes are read-only rule
 * rows for normal and super draws.
 */
package cn.elrodex.walker.model;

import android.text.TextUtils;

import java.util.List;

public class LotteryDetailsModel {
    private String activityName;
    private String beginTime;
    private String endTime;
    private String gradeNames;
    private String stationNames;
    private int userPartakeMaxCount;
    private int activityPartakeMaxCount;
    private List<ActivityDetialsBean.ActivityAttendRule> timeList;
    private List<NormalLotteryAttendConditions> drawRules;
    private List<SuperLotteryAttendConditions> drawSuperConditions;
    private List<PrizeBean> prizePools;

    public String getActivityName() {
        return activityName;
    }

    public int getUserPartakeMaxCount() {
        return userPartakeMaxCount;
    }

    public int getActivityPartakeMaxCount() {
        return activityPartakeMaxCount;
    }

    public List<NormalLotteryAttendConditions> getDrawRules() {
        return drawRules;
    }

    public List<SuperLotteryAttendConditions> getDrawSuperConditions() {
        return drawSuperConditions;
    }

    public List<PrizeBean> getPrizePools() {
        return prizePools;
    }

    /**
     * 是否是热门活动
     */
    private int walkerRecommend;

    public boolean isHotActivity() {
        return walkerRecommend == 1;
    }

    /**
     * Cuts each bound at its first space and keeps the leading part, then joins the two with 至. If
     * either bound is null or empty, the result is an empty string.
     */
    public String showAttendDate() {
        if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)) {
            return "";
        }
        return beginTime.split(" ")[0] + " 至 " + endTime.split(" ")[0];
    }

    /**
     * With no time ranges the whole day is shown.
     */
    public String activityDateRange() {
        if (timeList == null || timeList.size() == 0) {
            return "00:00:00 至 23:59:59";
        }
        StringBuilder range = new StringBuilder();
        for (ActivityDetialsBean.ActivityAttendRule rule : timeList) {
            // The 、 separator is added only once the builder has text, so two rules of 08:00 to
            // 10:00 and 18:00 to 20:00 give 08:00 至 10:00、18:00 至 20:00.
            range.append(range.length() > 0 ? "、" : "").append(rule.getBeginTime()).append(" 至 ").append(rule.getEndTime());
        }
        return range.toString();
    }

    public String showAttendMemberLevel() {
        // A null or empty gradeNames falls back to 全部会员; otherwise the stored text is returned
        // unchanged.
        return TextUtils.isEmpty(gradeNames) ? "全部会员" : gradeNames;
    }

    public String showAttendStation() {
        // Same fallback rule as showAttendMemberLevel, with 全部站点 as the default.
        return TextUtils.isEmpty(stationNames) ? "全部站点" : stationNames;
    }

    /**
     * Six int fields in amount and count pairs for recharge, balance and no-balance, all
     * read-only.
     */
    public static class NormalLotteryAttendConditions {
        private int rechargeAmount;
        private int rechargeCount;
        private int balance;
        private int balanceCount;
        private int noBalance;
        private int noBalanceCount;

        public int getRechargeAmount() {
            return rechargeAmount;
        }

        public int getRechargeCount() {
            return rechargeCount;
        }

        public int getBalance() {
            return balance;
        }

        public int getBalanceCount() {
            return balanceCount;
        }

        public int getNoBalance() {
            return noBalance;
        }

        public int getNoBalanceCount() {
            return noBalanceCount;
        }
    }

    /**
     * An int type plus regular and super start and end values kept as strings, all read-only.
     */
    public static class SuperLotteryAttendConditions {
        private int type;
        private String regularStart;
        private String regularEnd;
        private String superStart;
        private String superEnd;

        public int getType() {
            return type;
        }

        public String getRegularStart() {
            return regularStart;
        }

        public String getRegularEnd() {
            return regularEnd;
        }

        public String getSuperStart() {
            return superStart;
        }

        public String getSuperEnd() {
            return superEnd;
        }
    }
}
