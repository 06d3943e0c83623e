/*
 * Implements BaseCouponBean for the non-oil kind by mapping raw fields to the shared accessors.
 * Int flags become booleans by testing for exactly 1, and the goods and station lists are
 * flattened into single 、-joined strings.
 */
package cn.elrodex.walker.model;

import android.text.TextUtils;

import java.util.List;

/**
 * @description: 非油优惠券实体类
 */
public class NoOilCouponDetailsBean extends BaseCouponBean {

    private String couponName; //优惠券名称
    private String beginTime; //起始时间
    private String endTime; //结束时间
    private int receiveType; //有效时限:0 根据时间 1 根据领取时间
    private int receiveDayValid; //领取日期有效
    private int hasTransfer; //是否可转赠
    private int hasUseDiscounts; //是否可以与折扣叠加使用 1可以叠加
    private int type; //优惠券类型
    private float amount; //面值
    private float amountCondition; //满用金额
    private List<UseGoods> goodsList; //可用商品
    private List<UseStation> stationList; //可使用油站

    @Override
    public int couponKind() {
        // Fixed at 3, the non-oil kind in BaseCouponBean's numbering.
        return 3;
    }

    @Override
    public String couponName() {
        return couponName;
    }

    @Override
    public String useTime() {
        // receiveType 0 shows the date range. Any other value, not only 1, shows the day count, so
        // a receiveDayValid of 7 gives 领取日期7天内有效.
        if (receiveType == 0) {
            if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)) {
                return "";
            }
            // Each bound keeps only the text before its first space, and a missing bound gives an
            // empty string.
            return beginTime.split(" ")[0] + " 至 " + endTime.split(" ")[0];
        }
        return "领取日期" + receiveDayValid + "天内有效";
    }

    @Override
    public String useStationName() {
        StringBuilder names = new StringBuilder();
        if (stationList != null) {
            for (UseStation station : stationList) {
                // The separator goes in only after the first name, so stations A and B give A、B,
                // and a null list gives an empty string.
                names.append(names.length() > 0 ? "、" : "").append(station.stationName);
            }
        }
        return names.toString();
    }

    @Override
    public boolean hasTransfer() {
        return hasTransfer == 1;
    }

    @Override
    public int getCouponType() {
        return type;
    }

    @Override
    public float faceValue() {
        return amount;
    }

    @Override
    public float useCondition() {
        return amountCondition;
    }

    @Override
    public boolean hasUseDiscounts() {
        return hasUseDiscounts == 1;
    }

    @Override
    public String useRange() {
        StringBuilder names = new StringBuilder();
        if (goodsList != null) {
            for (UseGoods goods : goodsList) {
                names.append(names.length() > 0 ? "、" : "").append(goods.goodsName);
            }
        }
        return names.toString();
    }

    /**
     * The outer class can still read the private fields of these nested classes under Java's
     * nested-access rules.
     */
    public static class UseGoods {
        private String goodsName;
    }

    public static class UseStation {
        private String stationName;
    }
}
