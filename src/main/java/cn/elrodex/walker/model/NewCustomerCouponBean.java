/*
 * Public mutable coupon: int codes, a double discount and limit price, and Date start and end.
 */
package cn.elrodex.walker.model;

import java.util.Date;

public class NewCustomerCouponBean {
    public int id;
    public String activityTitle;
    public int type;
    public int useType;
    public double discount;
    public double limitPrice;
    public Date startDate;
    public Date endDate;
}
