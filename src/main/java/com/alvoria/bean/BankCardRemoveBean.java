package com.alvoria.bean;

/** The reply to removing a bank card. */
public class BankCardRemoveBean {
    public String code;
    public String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
