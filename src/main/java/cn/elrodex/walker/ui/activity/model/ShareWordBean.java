/*
 * Share data for a gift: gift type and id, activity id, image and link, and the titles and texts
 * for sharing to a friend or to the friend circle. Only getters are declared, so outside code can
 * only read these values, and any field not filled reads as 0 or null.
 */
package cn.elrodex.walker.ui.activity.model;

/**
 * 赠送后返回的分享信息
 */
public class ShareWordBean {
    private int giftType;
    private int giftId;
    private int activityId;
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

    public int getActivityId() {
        return activityId;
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
