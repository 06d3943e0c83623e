/*
 * Holds one push message record with its type, text, creation time and a block of extra data. No
 * field is assigned anywhere in the class, so values only arrive from outside it, and any missing
 * one reads as null or 0.
 */
package cn.elrodex.walker.ui.main.model;

import java.io.Serializable;

/**
 * 推送消息记录；msgType 见 NoticeMessageType，extendFild 是按类型附带的数据
 */
public class NoticeMessage {
    private int msgType;
    private String msg;
    private String createTime;
    /**
     * Null unless filled in, so check it before reading the extra fields.
     */
    private ExtendFildBean extendFild;

    public int getMsgType() {
        return msgType;
    }

    public String getMsg() {
        return msg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public ExtendFildBean getExtendFild() {
        return extendFild;
    }

    /**
     * Only this nested block implements Serializable, so it can travel on its own in an Intent or
     * Bundle while the outer record cannot.
     */
    public static class ExtendFildBean implements Serializable {
        private int activityClass;
        private String activityId;
        private String activityName;
        private String activityType;
        /**
         * Amounts, ids and dates are kept as strings as received, so callers must parse them
         * before doing arithmetic or comparing dates.
         */
        private String amount;
        private String awardInfo;
        private String beforeAmount;
        private String afterAmount;
        private String certifiedConfigId;
        private String certifiedName;
        private String couponName;
        /**
         * Counts, types and statuses are ints, so an absent value reads as 0 and can't be told
         * apart from a 0 that was actually sent.
         */
        private int couponNum;
        private int couponType;
        /**
         * Start and end dates are plain text, and no format is checked here.
         */
        private String startDate;
        private String endDate;
        private String examineFailReason;
        private int examineStatus;
        private String gifAmount;
        private String incentiveFund;
        private String orderAmount;
        private String orderNo;
        private String partakeId;
        private String payName;
        private String rechargeAmount;
        private String stationName;
        private String transferNo;
        /**
         * This is distinct from the outer msgType; the two are read separately.
         */
        private int type;
        private String userName;
        /**
         * This is distinct from the outer record's msg; both can be present and they may differ.
         */
        private String msg;

        public int getActivityClass() {
            return activityClass;
        }

        public String getActivityId() {
            return activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getActivityType() {
            return activityType;
        }

        public String getAmount() {
            return amount;
        }

        public String getAwardInfo() {
            return awardInfo;
        }

        public String getBeforeAmount() {
            return beforeAmount;
        }

        public String getAfterAmount() {
            return afterAmount;
        }

        public String getCertifiedConfigId() {
            return certifiedConfigId;
        }

        public String getCertifiedName() {
            return certifiedName;
        }

        public String getCouponName() {
            return couponName;
        }

        public int getCouponNum() {
            return couponNum;
        }

        public int getCouponType() {
            return couponType;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getExamineFailReason() {
            return examineFailReason;
        }

        public int getExamineStatus() {
            return examineStatus;
        }

        public String getGifAmount() {
            return gifAmount;
        }

        public String getIncentiveFund() {
            return incentiveFund;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPartakeId() {
            return partakeId;
        }

        public String getPayName() {
            return payName;
        }

        public String getRechargeAmount() {
            return rechargeAmount;
        }

        public String getStationName() {
            return stationName;
        }

        public String getTransferNo() {
            return transferNo;
        }

        public int getType() {
            return type;
        }

        public String getUserName() {
            return userName;
        }

        public String getMsg() {
            return msg;
        }
    }
}
