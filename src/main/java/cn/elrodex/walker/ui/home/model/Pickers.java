/*
 * Holds three public strings for display: an id, a name and content.
 */
package cn.elrodex.walker.ui.home.model;

public class Pickers {
    public String showId;
    public String showName;
    public String showConetnt;
}
