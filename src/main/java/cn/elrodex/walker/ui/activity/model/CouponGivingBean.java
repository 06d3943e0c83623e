/*
 * Container whose only member is a nested holder for a gift's share data: gift type and id, share
 * image, share link, and the titles and texts for sharing to a friend or to the friend circle. The
 * outer class has no fields of its own.
 */
package cn.elrodex.walker.ui.activity.model;

/**
 * 转赠优惠券详情
 */
public class CouponGivingBean {

    /**
     * No setters or constructors are declared, so outside code can only read these fields, and any
     * field not filled stays 0 or null.
     */
    public static class GiftGivingCouponShareInfoVOBean {
        private int giftType;
        private int giftId;
        private String shareImageUrl;
        private String shareUrl;
        private String friendCircleShareTitle;
        private String friendShareContent;
        private String friendCircleShareContent;

        public int getGiftType() {
            return giftType;
        }

        public int getGiftId() {
            return giftId;
        }

        public String getShareImageUrl() {
            return shareImageUrl;
        }

        public String getShareUrl() {
            return shareUrl;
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
