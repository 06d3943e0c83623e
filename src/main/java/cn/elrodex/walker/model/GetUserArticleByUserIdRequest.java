/*
 * Write-only request of two string ids, userId and queryUserId, set by setters.
 */
package cn.elrodex.walker.model;

public class GetUserArticleByUserIdRequest {
    private String userId;
    private String queryUserId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setQueryUserId(String queryUserId) {
        this.queryUserId = queryUserId;
    }
}
