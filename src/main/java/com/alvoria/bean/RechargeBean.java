package com.alvoria.bean;

/** A recharge order: codeUrl is the UnionPay page. */
public class RechargeBean {
    public String code;
    public String codeUrl;

    public String getCode() {
        return code;
    }

    public String getCodeUrl() {
        return codeUrl;
    }
}
