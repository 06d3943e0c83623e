/*
 * An RxBus event object holding an int messageType chosen from the constants below and an optional
 * int status. The status stays 0 unless it is passed in or set later. messageType has no setter,
 * so it is fixed once the object is built.
 */
package cn.elrodex.walker.utils;

/**
 * RxBus消息体
 */
public class RxBusMessage {

    public static final int CLOSE_LOGIN_ACTIVITY                = 1;     //关闭登录界面
    public static final int FIRST_LOCATION_SUCCESS              = 2;    //首次定位成功
    public static final int LOCATION_IN_DISTANCE_RANGE          = 3;    //用户的位置在范围内
    public static final int LOCATION_OUT_DISTANCE_RANGE         = 4;    //用户的位置出了范围
    public static final int LOCATION_FAILED                     = 5;    //用户定位失败
    public static final int MODIFY_AVATAR                       = 6;    //修改头像
    public static final int MODIFY_ACTIVITY_LIST                = 7;    //修改活动列表
    public static final int REFRSH_USER_INFOR                   = 8;    //刷新用户个人信息
    /**
     * This has the same value 8 as REFRSH_USER_INFOR, so getMessageType cannot tell the two apart.
     */
    public static final int MY_BIND_CARD_SUCCESS                = 8;    //我的绑定卡号成功，通知修改界面
    public static final int ACTIVITY_MORE                       = 9;    //activity更多页面
    public static final int MALL_REFRESH_USER_INFOR             = 16;   //刷新信息中心的用户信息
    public static final int SETTING_PAY_PWD_SUCCESS             = 17;   //设置支付密码成功，通知修改界面
    public static final int ACTIVITY_HOT                        = 18;
    public static final int ACTIVITY_MALL                       = 19;
    public static final int ACTIVITY_CAR_CLUB                   = 20;
    public static final int ACTIVITY_MINE                       = 21;    //跳进我的界面
    public static final int ACTIVITY_HOME                       = 22;    //跳进首页界面
    public static final int MESSAGE_THEME                       = 23;
    public static final int MESSAGE_APPLETS                     = 24;
    public static final int MESSAGE_REFRESH_CARCERT             = 25;
    /**
     * This has the same value 18 as ACTIVITY_HOT, so a receiver matching either constant also
     * receives the other.
     */
    public static final int MODIFY_CARD_NUM_SUCCESS             = 18;   //修改卡号成功

    private int messageType;
    private int status;

    public RxBusMessage(int messageType) {
        this.messageType = messageType;
    }

    /**
     * The single-argument constructor leaves status at 0, so receivers cannot tell an explicit 0
     * from an absent status.
     */
    public RxBusMessage(int messageType, int status) {
        this.messageType = messageType;
        this.status = status;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
