package com.alvoria.bean;

/** A list reply: data is a JSON string of one page. */
public class UsableListBean {
    public int status;
    public boolean success;
    public String msg;
    public String data;

    public int getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
