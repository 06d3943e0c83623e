/*
 * Holds one coupon's number, name, amount, issuing merchant, validity start and end, description
 * and notice, all as strings. Because it is Serializable, it can be passed whole as an Intent or
 * Bundle extra. Any field added later must also be serializable, or serialization will fail.
 */
package com.alvoria.bean;

import java.io.Serializable;

/** A card (coupon) in the card bag. */
public class UsableBean implements Serializable {
    public String couponNo;
    public String couponName;
    public String money;
    public String merchantName;
    public String startTime;
    public String endTime;
    public String description;
    public String notice;

    public String getCouponNo() {
        return couponNo;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getMoney() {
        return money;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDescription() {
        return description;
    }

    public String getNotice() {
        return notice;
    }
}
