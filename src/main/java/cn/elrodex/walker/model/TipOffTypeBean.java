/*
 * Describes one report category as a code and a title, with a public isChecked flag for marking
 * the picked option.
 */
package cn.elrodex.walker.model;

/**
 * 举报类型
 *
 */

public class TipOffTypeBean {
    public String code;
    public String title;
    public boolean isChecked;
}
