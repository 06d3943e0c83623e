/*
 * Write-only request holder: setters fill the four fields (type is an int, the rest are strings),
 * and nothing in this class reads them back.
 */
package cn.elrodex.walker.model;

public class BindRequest {
    private String userId;
    private String uid;
    private String nickName;
    private int type;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
