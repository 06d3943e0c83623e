/*
 * Read-only user profile summary: a nickname, an avatar string, and the int counts fansNum and
 * attentionNum.
 */
package cn.elrodex.walker.model;

public class ForumUserCenter {
    private String nickName;
    private String userAvatar;
    private int fansNum;
    private int attentionNum;

    public String getNickName() {
        return nickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getAttentionNum() {
        return attentionNum;
    }
}
