/*
 * Reply holder; existPayPassword arrives as text rather than a boolean, with the user id.
 */
package com.jalberen.walker.model;

/**
 *  判断用户是否设置过支付密码接口返回数据JavaBean
 */
public class UserStatusPayPasswordBean {

    public String existPayPassword;
    public String userId;
}
