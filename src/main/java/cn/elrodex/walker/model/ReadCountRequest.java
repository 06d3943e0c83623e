/*
 * Request body of a user id and a read-status string, each filled through its own setter.
 */
package cn.elrodex.walker.model;

public class ReadCountRequest {
    private String userId;
    private String readStatus;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }
}
