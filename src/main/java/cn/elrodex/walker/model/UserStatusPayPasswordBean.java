package cn.elrodex.walker.model;

public class UserStatusPayPasswordBean {
    /**
     * existPayPassword	(string)用户是否存在支付密码(1-是 2-否)existPayPassword
     * userId	(string)用户idlongUserId
     */

    public String existPayPassword;
    /**
     * existPayPassword uses "1" for yes and "2" for no, not "0". Compare it as a string.
     */
    public String userId;
}
