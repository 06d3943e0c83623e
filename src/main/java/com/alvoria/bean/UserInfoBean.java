/*
 * Mirrors the SDK server's user reply: status code and message, user id, phone, user name, payPwd,
 * real-name data and the bound merchant's fields. Because it is Serializable, it can be handed
 * between screens whole as an extra.
 */
package com.alvoria.bean;

import java.io.Serializable;

/** The signed-in user as the SDK server sends it, with the bound merchant once there is one. */
public class UserInfoBean implements Serializable {
    public String code;
    public String msg;
    public String userId;
    public String phone;
    public String userName;
    public String payPwd;
    public String idCardName;
    public String idCardNo;
    /**
     * Only merUserId, businessName and businessOrgNo have setters, so these merchant fields can be
     * filled in on an already parsed user; the other fields change only through parsing or direct
     * field access.
     */
    public String merUserId;
    public String businessName;
    public String businessOrgNo;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserId() {
        return userId;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public String getIdCardName() {
        return idCardName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getMerUserId() {
        return merUserId;
    }

    public void setMerUserId(String merUserId) {
        this.merUserId = merUserId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessOrgNo() {
        return businessOrgNo;
    }

    public void setBusinessOrgNo(String businessOrgNo) {
        this.businessOrgNo = businessOrgNo;
    }
}
