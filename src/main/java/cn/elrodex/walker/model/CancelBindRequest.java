/*
 * Write-only holder of one int id, set through its setter.
 */
package cn.elrodex.walker.model;

public class CancelBindRequest {
    private int id;

    public void setId(int id) {
        this.id = id;
    }
}
