/*
 * One payment choice: icon and type ints, a name, and selected and enabled flags.
 */
package com.jalberen.walker.model;

public class ConfirmOrderPayBean {
    public int icon;
    public String name;
    public boolean isSelect;
    public boolean isEnable;    // 是否可用
    public int type;
}
