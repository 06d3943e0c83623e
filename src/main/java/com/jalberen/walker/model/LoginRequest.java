/*
 * Carries a phone number, session id and SMS code for login, each a string passed through getters
 * and setters without checks.
 */
package com.jalberen.walker.model;

public class LoginRequest {

    /**
     * phoneNum :
     * sessionId : 902490
     * smsCode : 1234
     */

    public String phoneNum;
    public String sessionId;
    /**
     * smsCode is kept as text, so leading zeros survive.
     */
    public String smsCode;

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
