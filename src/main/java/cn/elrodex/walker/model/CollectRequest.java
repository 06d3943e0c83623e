/*
 * Write-only request of user id, article id and type, all strings, set through setters and never
 * read here.
 */
package cn.elrodex.walker.model;

public class CollectRequest {
    private String userId;
    private String articleId;
    private String type;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
