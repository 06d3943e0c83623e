/*
 * Reply holder; bindCardStatus is text rather than a boolean, kept next to the user id.
 */
package com.jalberen.walker.model;

/**
 *  检测用户是否已经绑卡接口返回数据JavaBean
 */
public class UserStatusBindCardBean {

    public String bindCardStatus;
    public String userId;
}
