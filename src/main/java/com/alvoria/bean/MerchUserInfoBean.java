/*
 * Describes the payee: code and userId are read as fields, and only the two names have getters.
 */
package com.alvoria.bean;

/** The payee of a payment. */
public class MerchUserInfoBean {
    public String code;
    public String userId;
    public String userName;
    public String idCardName;

    public String getUserName() {
        return userName;
    }

    public String getIdCardName() {
        return idCardName;
    }
}
