/*
 * Holds one int message type, read through its single getter.
 */
package cn.elrodex.walker.model;

public class OpenedNoticesBean {
    private int msgType;

    public int getMsgType() {
        return msgType;
    }
}
