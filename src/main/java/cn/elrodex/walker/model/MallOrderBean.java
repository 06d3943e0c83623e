/*
 * Read-only mall order: an image, coupon and station names, a receive flag, an int status and
 * type, an integral cost, a sale price and a creation time. Every field has a getter and none has
 * a setter.
 */
package cn.elrodex.walker.model;

public class MallOrderBean {
    private String imgUrl;
    private String couponName;
    private String stationName;
    private boolean receive;
    private int status;
    /**
     * convertDeadline is a string here, while MallProductBean holds its own convertDeadline as an
     * int.
     */
    private String convertDeadline;
    private int type;
    private int costIntrgral;
    private double salePrice;
    private String createdTime;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getStationName() {
        return stationName;
    }

    public boolean isReceive() {
        return receive;
    }

    public int getStatus() {
        return status;
    }

    public String getConvertDeadline() {
        return convertDeadline;
    }

    public int getType() {
        return type;
    }

    public int getCostIntrgral() {
        return costIntrgral;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public String getCreatedTime() {
        return createdTime;
    }
}
