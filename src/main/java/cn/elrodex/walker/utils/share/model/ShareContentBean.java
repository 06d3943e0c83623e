/*
 * Plain data holder for one share: link, image, title, friend and timeline texts, and dialog
 * title.
 */
package cn.elrodex.walker.utils.share.model;

public class ShareContentBean {

    public int giftType;
    public String shareUrl;
    public String shareImg;

    public String title;
    public String setWords;
    public String friendContent; // 微信好友内容

    public String friendCircleContent; // 朋友圈内容

    public String dialogTitle;

}
