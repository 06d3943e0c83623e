/*
 * Read-only holder of one bar code string, with no setter here.
 */
package cn.elrodex.walker.model;

public class BarCodeBean {
    private String barCode;

    public String getBarCode() {
        return barCode;
    }
}
