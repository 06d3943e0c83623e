/*
 * Request body holding one type string, which can only be set through setType.
 */
package cn.elrodex.walker.model;

public class VersionRequest {
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
