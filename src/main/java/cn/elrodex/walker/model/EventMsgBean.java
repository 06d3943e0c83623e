/*
 * Public mutable message: an int code plus msg and content strings.
 */
package cn.elrodex.walker.model;

public class EventMsgBean {
    public int code;
    public String msg;
    public String content;
}
