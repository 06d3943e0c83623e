package com.alvoria.bean;

/** The result of binding a bank card. */
public class BindBankCardBean {
    public String code;
    public String bankCardNo;

    public String getCode() {
        return code;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }
}
