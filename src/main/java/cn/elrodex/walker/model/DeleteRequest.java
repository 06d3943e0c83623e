/*
 * Write-only holder of one string id, set through its setter.
 */
package cn.elrodex.walker.model;

public class DeleteRequest {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
