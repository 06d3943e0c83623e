/*
 * Data holder for a welfare entry: a list of benefit items plus a receive window given as two
 * strings and an int receive status. The nested item type carries the per-benefit fields and two
 * sets of int code constants. No method here validates, parses or converts anything; each getter
 * returns the stored value or reference as is, and each setter overwrites it.
 */
package cn.elrodex.walker.ui.my.model;

import java.util.List;

public class MemberWelfare {


    /**
     * Starts as null until set; the getter returns this same list object, so a caller that edits
     * it changes the data held here.
     */
    private List<MemberBenefitsListDTO> memberBenefitsList;
    /**
     * Both window bounds are kept as raw strings; nothing here parses them or checks that start
     * comes before end.
     */
    private String receiveEndTime;
    private String receiveStartTime;
    private int receiveStatus;

    public List<MemberBenefitsListDTO> getMemberBenefitsList() {
        return memberBenefitsList;
    }

    public void setMemberBenefitsList(List<MemberBenefitsListDTO> memberBenefitsList) {
        this.memberBenefitsList = memberBenefitsList;
    }

    public String getReceiveEndTime() {
        return receiveEndTime;
    }

    public void setReceiveEndTime(String receiveEndTime) {
        this.receiveEndTime = receiveEndTime;
    }

    public String getReceiveStartTime() {
        return receiveStartTime;
    }

    public void setReceiveStartTime(String receiveStartTime) {
        this.receiveStartTime = receiveStartTime;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    /**
     * One element of the benefit list; a new instance has every int at 0 and every string at null.
     */
    public static class MemberBenefitsListDTO {

        /**
         * A new item's currencyType is 0, the same number as CURRENCY_TYPE_THANKS_PARTICIPATE, so
         * an item whose currencyType was never set compares equal to that constant.
         */
        public static final int CURRENCY_TYPE_COUPON = 2;
        public static final int CURRENCY_TYPE_GOODS = 1;
        public static final int CURRENCY_TYPE_VIRTUAL_COIN = 3;//虚拟币
        public static final int CURRENCY_TYPE_THANKS_PARTICIPATE = 0;


        /**
         * A second code set numbered 1 to 4, with 0 again for thanks-participate; it reuses the
         * numbers of the set above, so a raw int has to be compared against the set that matches
         * the field it came from.
         */
        public static final int COUPON_TYPE_OIL = 1;
        public static final int COUPON_TYPE_WASH = 2;
        public static final int COUPON_TYPE_NO_OIL = 3;
        public static final int COLLECT_WORDS = 4;
        public static final int COUPON_TYPE_THANKS_PARTICIPATE = 0; //谢谢参与



        private int currencyType;

        /**
         * Held as a string rather than a number, so any arithmetic on the count needs a parse by
         * the caller.
         */
        private String currencyCount;

        private String foreignKey;
        private int foreignType;

        private int giftSource;

        private String partakeId;

        private String poolName;

        private int poolType;

        private int prizePoolId;

        private int receiveDayNum;

        /**
         * Separate from the outer receiveStatus: each item keeps its own status alongside the one
         * on the enclosing object.
         */
        private int receiveStatus;

        private int userId;

        public int getCurrencyType() {
            return currencyType;
        }

        public void setCurrencyType(int currencyType) {
            this.currencyType = currencyType;
        }

        public String getCurrencyCount() {
            return currencyCount;
        }

        public void setCurrencyCount(String currencyCount) {
            this.currencyCount = currencyCount;
        }

        public String getForeignKey() {
            return foreignKey;
        }

        public void setForeignKey(String foreignKey) {
            this.foreignKey = foreignKey;
        }

        public int getForeignType() {
            return foreignType;
        }

        public void setForeignType(int foreignType) {
            this.foreignType = foreignType;
        }

        public int getGiftSource() {
            return giftSource;
        }

        public void setGiftSource(int giftSource) {
            this.giftSource = giftSource;
        }

        public String getPartakeId() {
            return partakeId;
        }

        public void setPartakeId(String partakeId) {
            this.partakeId = partakeId;
        }

        public String getPoolName() {
            return poolName;
        }

        public void setPoolName(String poolName) {
            this.poolName = poolName;
        }

        public int getPoolType() {
            return poolType;
        }

        public void setPoolType(int poolType) {
            this.poolType = poolType;
        }

        public int getPrizePoolId() {
            return prizePoolId;
        }

        public void setPrizePoolId(int prizePoolId) {
            this.prizePoolId = prizePoolId;
        }

        public int getReceiveDayNum() {
            return receiveDayNum;
        }

        public void setReceiveDayNum(int receiveDayNum) {
            this.receiveDayNum = receiveDayNum;
        }

        public int getReceiveStatus() {
            return receiveStatus;
        }

        public void setReceiveStatus(int receiveStatus) {
            this.receiveStatus = receiveStatus;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
