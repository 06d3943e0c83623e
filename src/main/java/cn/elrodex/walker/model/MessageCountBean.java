/*
 * Read-only int counts named push, notic and activity, with no setters.
 */
package cn.elrodex.walker.model;

public class MessageCountBean {
    private int push;
    private int notic;
    private int activity;

    public int getPush() {
        return push;
    }

    public int getNotic() {
        return notic;
    }

    public int getActivity() {
        return activity;
    }
}
