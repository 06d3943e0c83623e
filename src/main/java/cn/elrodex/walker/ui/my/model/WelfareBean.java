/*
 * Holds one group of member benefits that share a coupon type, with the label and receive window
 * shown for that group. It only stores what its setters are given, and each getter returns the
 * stored value unchanged, so the list and the text fields stay null until they are set.
 */
package cn.elrodex.walker.ui.my.model;

import java.util.List;

/**
 * One group of member benefits of the same currency type, with its label and receive window.
 */
public class WelfareBean {

    /**
     * The benefits of this group; the getter returns the same list object that was set, not a
     * copy.
     */
    private List<MemberWelfare.MemberBenefitsListDTO> list;
    private int couponType;
    private String couponName;
    private String receiveStartTime;
    private String receiveEndTime;

    public List<MemberWelfare.MemberBenefitsListDTO> getList() {
        return list;
    }

    public void setList(List<MemberWelfare.MemberBenefitsListDTO> list) {
        this.list = list;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getReceiveStartTime() {
        return receiveStartTime;
    }

    public void setReceiveStartTime(String receiveStartTime) {
        this.receiveStartTime = receiveStartTime;
    }

    public String getReceiveEndTime() {
        return receiveEndTime;
    }

    public void setReceiveEndTime(String receiveEndTime) {
        this.receiveEndTime = receiveEndTime;
    }
}
