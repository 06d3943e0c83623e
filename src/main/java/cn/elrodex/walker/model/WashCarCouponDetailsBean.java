/*
 * Adapts a car-wash coupon's fields to the BaseCouponBean methods so it can be handled like other
 * coupon kinds. Integer flags become booleans with 1 meaning true, the station list is joined into
 * one name string, and useTime chooses between a fixed date range and a days-after-claiming rule
 * by receiveType. faceValue and useCondition return 0, useRange returns null, and couponKind
 * returns 2.
 */
package cn.elrodex.walker.model;

import android.text.TextUtils;

import java.util.List;

/**
 * @description: 洗车优惠券实体类
 */
public class WashCarCouponDetailsBean extends BaseCouponBean {


    /**
     * 	"hasTransfer": 1, //(0.否；1.是)
     */
    private int hasTransfer;

    /**
     * 	"hasUseDiscounts": 1, //是否可多张叠加(1.可叠加；0.不可叠加)
     */
    private int hasUseDiscounts;

    /**
     * 	"type": 1, //类型(0.	加油; 1.	商品, 2.汽车产品)
     */
    private int type;

    /**
     * 	"washCarCouponName": "洗车券", //	优惠券名称'
     */
    private String washCarCouponName;

    @Override
    public int getCouponType() {
        return type;
    }

    @Override
    public boolean hasUseDiscounts() {
        return hasUseDiscounts == 1;
    }

    @Override
    public String couponName() {
        return washCarCouponName;
    }

    /**
     * Only stationName is kept for each store entry, and only useStationName reads it.
     */
    private class WashCarStation {
        private String stationName;
    }


    @Override
    public float faceValue() {
        return 0;
    }

    @Override
    public float useCondition() {
        return 0;
    }

    @Override
    public String useRange() {
        return null;
    }

    /**
     * 	"stationDetailsList": [] //门店信息
     */
    private List<WashCarStation> stationDetailsList;

    @Override
    public boolean hasTransfer() {
        return hasTransfer == 1;
    }

    @Override
    public String useStationName() {
        String name = "";

        // Joins the names with "、" and then drops the last character, which is the trailing
        // separator, so stations A and B give "A、B"; a null or empty list gives "", and a null
        // stationName is appended as the text "null".
        if (stationDetailsList != null && stationDetailsList.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (WashCarStation station : stationDetailsList) {
                stringBuffer.append(station.stationName);
                stringBuffer.append("、");
            }
            name = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
        }

        return name;
    }

    /**
     * 	"beginTime": 开始时间(根据有效时限字段判断有无此字段，有效时限为-1：无此字段，反之亦然)
     */
    private String beginTime;

    /**
     * 	"endTime": 结束时间(根据有效时限字段判断有无此字段，有效时限为-1：无此字段，反之亦然)
     */
    private String endTime;

    /**
     * 	"receiveType": 2, //	 有效时限:0 : 根据时间 1.根据领取时间
     */
    private int receiveType;

    /**
     * 	"receiveDayValid": 3, //领取时间
     */
    private int receiveDayValid;

    /**
     * 可使用时间
     */
    @Override
    public String useTime() {
        String time = "";

        // receiveType 0 means a fixed period; any other value, not only 1, takes the else branch
        // and uses receiveDayValid, so 3 gives "领取日期3天内有效".
        if (receiveType == 0) //根据时间
        {
            if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime))
                return time;

            // Keeps the part before the first space of each timestamp, so only the date portion of
            // each bound is shown.
            time = beginTime.split(" ")[0] + " 至 " + endTime.split(" ")[0];
        } else
            time = "领取日期" + receiveDayValid + "天内有效";


        return time;
    }

    @Override
    public int couponKind() {
        return 2;
    }
}
