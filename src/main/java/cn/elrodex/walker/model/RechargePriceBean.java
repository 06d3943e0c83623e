/*
 * Represents one selectable recharge amount: the current and old price as text, plus an isSelected
 * flag for the chosen entry.
 */
package cn.elrodex.walker.model;

public class RechargePriceBean {

    public long id;
    public String price;
    public boolean isSelected;
    public String oldPrice;

}
