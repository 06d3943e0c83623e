/*
 * Write-only request of userId, attentionUserId and type, all strings, set by setters and never
 * read here.
 */
package cn.elrodex.walker.model;

public class FollowRequest {
    private String userId;
    private String attentionUserId;
    private String type;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAttentionUserId(String attentionUserId) {
        this.attentionUserId = attentionUserId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
