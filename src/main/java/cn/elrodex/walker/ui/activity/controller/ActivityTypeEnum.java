/*
 * Maps activity type codes to named constants and back. The instance getActivityType returns a
 * constant's code, while the static overload does a linear scan over values() and returns DEFAULT
 * (-1) when no constant has the given code. The codes here differ from the type ids that
 * ActivityListDialog switches on.
 */
package cn.elrodex.walker.ui.activity.controller;

/**
 * 功能: 活动类型枚举类
 */
public enum ActivityTypeEnum {
    OIL_COUPON(2),

    RECHARGE_COUPON(3),

    MEMBER_DOWN(5),

    NOOIL_COUPON(8),

    ENCOURAGE_GIVE(9),

    MEMBER_DRAW(10),

    /**
     * 首充礼包
     */
    FIRST_RECHARGE_GIVE(11),

    /**
     * 积分抵扣-积分转为现金活动的类型
     */
    INTEGRAL_CONVERT_MONEY(12),

    /**
     * 积分翻倍-加油赠送积分翻倍,充值赠送积分翻倍
     */
    INTEGRAL_DOUBLE(13),

    MEMBER_QUERY(14),

    FREE_CHARGE(16),

    GIVE_AWAY_COME_ON(17),

    GIVE_AWAY_RECHARGE(18),

    /**
     * 积分翻倍(定死-用于区分哪里进入)-加油赠送积分翻倍
     */
    INTEGRAL_DOUBLE_FROM_REFUEL(1001),

    /**
     * 积分翻倍(定死-用于区分哪里进入)-充值积分翻倍
     */
    INTEGRAL_DOUBLE_FROM_RECHARGE(1002),

    DEFAULT(-1),
    ;

    private int activityType;

    ActivityTypeEnum(int activityType) {
        this.activityType = activityType;
    }

    public int getActivityType() {
        return activityType;
    }

    /**
     * Returns DEFAULT, never null, for an unknown code such as 4 or 7.
     */
    public static ActivityTypeEnum getActivityType(int activityType) {
        for (ActivityTypeEnum activityTypeEnum : ActivityTypeEnum.values()) {
            if (activityTypeEnum.activityType==activityType){
                return activityTypeEnum;
            }
        }
        return ActivityTypeEnum.DEFAULT;
    }
}
