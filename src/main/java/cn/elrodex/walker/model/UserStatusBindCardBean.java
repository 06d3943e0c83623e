package cn.elrodex.walker.model;

public class UserStatusBindCardBean {
    /**
     * bindCardStatus	(string)用户绑卡状态(0-未绑卡 1-为绑卡)bindCardStatus
     * userId	(string)用户idlongUserId
     */

    public String bindCardStatus;
    /**
     * Both fields are strings, so compare bindCardStatus with "0" or "1", not as an int.
     */
    public String userId;
}
