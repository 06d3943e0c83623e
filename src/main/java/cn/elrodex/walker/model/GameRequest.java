/*
 * A request body with platform and userId strings, set and read only through plain accessors or
 * the public fields.
 */
package cn.elrodex.walker.model;

public class GameRequest {

    /**
     * platform : androir
     * userId :
     */

    public String platform;
    public String userId;

    public String getPlatform() {
        return platform;
    }

    public String getUserId() {
        return userId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
