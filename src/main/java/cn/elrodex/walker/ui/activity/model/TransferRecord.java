/*
 * One gift-transfer record: its creation time, the coupon name, the receiver's id and name, a flag
 * for showing a button, and the nested share data. Every field is read-only here, and any field
 * not filled stays 0, false or null.
 */
package cn.elrodex.walker.ui.activity.model;

/**
 * 转赠记录；giftUserId 大于0表示已被领取
 */
public class TransferRecord {
    /**
     * When absent this defaults to 0, which by the class note means the gift has not been claimed.
     */
    private int giftUserId;
    private String createTime;
    private String couponName;
    private String giftUserName;
    /**
     * This holds only a boolean; what the button does is decided wherever the flag is read.
     */
    private boolean showButton;
    /**
     * This uses the nested class below, not CouponGivingBean's class of the same name. This one
     * adds activityId and has no share link.
     */
    private GiftGivingCouponShareInfoVOBean giftGivingCouponShareInfoVO;

    public int getGiftUserId() {
        return giftUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getGiftUserName() {
        return giftUserName;
    }

    public boolean isShowButton() {
        return showButton;
    }

    public GiftGivingCouponShareInfoVOBean getGiftGivingCouponShareInfoVO() {
        return giftGivingCouponShareInfoVO;
    }

    public static class GiftGivingCouponShareInfoVOBean {
        private int giftType;
        private int giftId;
        private int activityId;
        private String shareImageUrl;
        private String friendCircleShareTitle;
        private String friendShareContent;
        private String friendCircleShareContent;

        public int getGiftType() {
            return giftType;
        }

        public int getGiftId() {
            return giftId;
        }

        public int getActivityId() {
            return activityId;
        }

        public String getShareImageUrl() {
            return shareImageUrl;
        }

        public String getFriendCircleShareTitle() {
            return friendCircleShareTitle;
        }

        public String getFriendShareContent() {
            return friendShareContent;
        }

        public String getFriendCircleShareContent() {
            return friendCircleShareContent;
        }
    }
}
