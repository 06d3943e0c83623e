/*
 * Holds one refuel coupon's data and exposes it through getters, turning integer 0/1 flags into
 * booleans and joining the begin and end timestamps into one display range. Only the selection
 * flag can be changed through a method. No method here assigns any other field, so those values
 * must be put in from outside the class's own methods.
 */
package cn.elrodex.walker.model;

import android.text.TextUtils;

/**
 * @description: 加油优惠券实体类
 */
public class RefuelCouponBean {

    private String couponName;//	优惠券名称
    private float sale;//优惠卷金额
    /**
     * isHasUseDiscounts treats only the value 1 as true, so 0 and any other number read as false.
     */
    private int hasUseDiscounts;//	是否可多张叠加(1.可叠加；0.不可叠加

    /**
     * 	"type": "0", //0.	加油; 1.	商品
     */
    private int type;

    /**
     * 优惠券类型（加油0 -- 商城1）
     */
    public final static int COUPON_TYPE_OIL = 0;
    /**
     * These constants match the values the type field is documented to hold; getType returns the
     * raw int, so callers compare it against them.
     */
    public final static int COUPON_TYPE_SEL = 1;

    public int getType() {
        return type;
    }

    private String stationsName;//		"stationsName": "", //	加油站名称
    /**
     * 	amountCondition	金额条件(满多少可用)
     */
    private String amountCondition;

    public float getSale() {
        return sale;
    }

    public boolean isHasUseDiscounts() {
        return hasUseDiscounts == 1;
    }

    public String getStationsName() {
        return stationsName;
    }

    /**
     * 	enabledFlag	是否可使用(0.否；1.是)
     */
    private int enabledFlag;

    /**
     * Only 1 enables the coupon; the separate boolean isEnabled field below is not read by this
     * method.
     */
    public boolean isEnabled() {
        return enabledFlag == 1;
    }

    /**
     * 	effectiveStatus	是否生效(0.否；1.是)
     */
    private int effectiveStatus;

    public boolean isEffective() {
        return effectiveStatus == 1;
    }

    /**
     * The one field with a setter, so a list can mark which coupon the user picked and read the
     * mark back.
     */
    private boolean isSelected;//是否选中

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCouponName() {
        return couponName;
    }

    /**
     * Defaults to the string "0", so getAmount returns "0" rather than null when nothing else was
     * assigned.
     */
    private String amount = "0";

    public String getAmount() {
        return amount;
    }

    public String getAmountCondition() {
        return amountCondition;
    }

    public int getEffectiveStatus() {
        return effectiveStatus;
    }

    /**
     * 	是否可使用(0.否；1.是)
     */
    private boolean isEnabled;

    /**
     * 	"beginTime": "", //开始时间
     */
    private String beginTime;

    /**
     * 	"endTime": "", //结束时间
     */
    private String endTime;

    /**
     * 	"activityId": 1, //活动Id(活动Id)
     */
    private int activityId;

    /**
     * 	"activityName": "111", //活动名称
     */
    private String activityName;

    /**
     * 	"oilsName": "", //	油品名称
     */
    private String oilsName;

    public int getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getOilsName() {
        return oilsName;
    }

    public int getCouponReceiveId() {
        return couponReceiveId;
    }

    /**
     * 	coupon_receive_id	couponId 或者recordId(精英测试版我的优惠券的id)
     */
    private int couponReceiveId;

    /**
     * 可使用时间
     */
    public String useTime() {
        // Returns an empty string when either bound is null or empty; otherwise it keeps the text
        // before the first space of each, so begin "X 10:00" and end "Y 20:00" give "X 至 Y", and a
        // value with no space is kept whole.
        String time = "";

        if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime))
            return time;

        time = beginTime.split(" ")[0] + " 至 " + endTime.split(" ")[0];

        return time;
    }

}
