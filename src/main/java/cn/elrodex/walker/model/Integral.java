/*
 * Public mutable entry of content, integral and create-time strings.
 */
package cn.elrodex.walker.model;

public class Integral {
    public String content;
    public String integral;
    public String createTime;
}
