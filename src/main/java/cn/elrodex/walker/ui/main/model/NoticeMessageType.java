/*
 * Integer codes that distinguish kinds of notice message: zero is the default, two negative codes
 * and thirteen positive codes from 1 to 13, each distinct.
 */
package cn.elrodex.walker.ui.main.model;

public interface NoticeMessageType {

    int MSG_TYPE_DEFAUlT = 0;
    int MSG_TYPE_ARTICLE = -1;
    int MSG_TYPE_OTHER = -2;
    int MSG_TYPE_CONSUME = 1;
    int MSG_TYPE_RECHARGE = 2;
    int MSG_TYPE_ACTIVITY = 3;
    int MSG_TYPE_TRANSFER = 4;
    int MSG_TYPE_SET_WORD = 5;
    int MSG_TYPE_ELE_COUPON = 6;
    int MSG_TYPE_PLATE = 7;
    int MSG_TYPE_COUPON_EXPIRE = 8;
    int MSG_TYPE_BIRTHDAY = 9;
    int MSG_TYPE_MEMBER_LEVEL = 10;
    int MSG_TYPE_MEMBER_MONTHLY = 11;
    int MSG_TYPE_MEMBER_UPGRADE = 12;
    int MSG_TYPE_CAR_CERT = 13;
}
