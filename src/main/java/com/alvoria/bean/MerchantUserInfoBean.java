package com.alvoria.bean;

/** The bound merchant's own user record, kept after the merchant sign-in. */
public class MerchantUserInfoBean {
    public String userId;

    public String getUserId() {
        return userId;
    }
}
