/*
 * Carries the order amount, product total, product id and name, and sale quantity as public
 * fields.
 */
package cn.elrodex.walker.ui.home.model;

public class PreFuelCalculatorBean {
    public double orderAmount;
    public double productAmountTotal;
    public int productId;
    public String productName;
    public double saleNum;
}
