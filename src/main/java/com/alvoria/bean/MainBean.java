package com.alvoria.bean;

/** Plain reply: code "10000" is success. */
public class MainBean {
    public String code;
    public String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
