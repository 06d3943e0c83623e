package cn.elrodex.walker.model;

/**
 * Shared view of the coupon details shown by CouponDetailsDialogHelper.
 * couponKind: 1 油品券, 2 洗车券, 3 非油券.
 */
public abstract class BaseCouponBean {

    public abstract int couponKind();

    public abstract String couponName();

    public abstract String useTime();

    public abstract String useStationName();

    public abstract boolean hasTransfer();

    public abstract int getCouponType();

    public abstract float faceValue();

    public abstract float useCondition();

    public abstract boolean hasUseDiscounts();

    public abstract String useRange();
}
