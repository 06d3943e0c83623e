/*
 * Summarizes a completed payment for display: the gun, oil type, unit price and litres, the amount
 * due, each discount, the payment type and time, the user's phone number and the amount actually
 * paid. Every value except payId and column29 is a String, including prices, litres and discounts.
 * Nothing here does arithmetic; callers format numbers into text before setting them. The setters
 * store whatever they receive without checks, null included. The class is Serializable so the
 * whole summary can be passed on as one object.
 */
package cn.elrodex.walker.model;

import java.io.Serializable;

public class PaymentResultBean implements Serializable {

    private String oliGunNo;
    private String oliType;
    private String oliUnitPrice;
    private String oliLitres;
    /**
     * The amount due and the three discount fields are separate strings; this class does not check
     * that they add up to successPayMoney.
     */
    private String shouldPrice;
    private String memberLvDiscount;
    private String limitTimeDiscount;
    private String discountCoupon;
    /**
     * One discount line stored alongside the member-level, limited-time and coupon discounts; like
     * them, it is kept as given.
     */
    private String xkAppDiscount;
    private String payType;
    private String payTime;
    private String userMobileNum;
    private String successPayMoney;
    /**
     * staticName and staticId are both plain strings, set and read independently; nothing keeps
     * them consistent.
     */
    private String staticName;
    private String staticId;
    private String orderNo;
    /**
     * An int that reads as 0 if it is never set.
     */
    private int payId;
    /**
     * The only float in this class; unlike the string fields, it defaults to 0 rather than null.
     */
    private float column29;
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }



    public String getSuccessPayMoney() {
        return successPayMoney;
    }

    public void setSuccessPayMoney(String successPayMoney) {
        this.successPayMoney = successPayMoney;
    }

    public String getStaticName() {
        return staticName;
    }

    public void setStaticName(String staticName) {
        this.staticName = staticName;
    }

    public String getStaticId() {
        return staticId;
    }

    public void setStaticId(String staticId) {
        this.staticId = staticId;
    }

    public String getOliGunNo() {
        return oliGunNo;
    }

    public void setOliGunNo(String oliGunNo) {
        this.oliGunNo = oliGunNo;
    }

    public String getOliType() {
        return oliType;
    }

    public void setOliType(String oliType) {
        this.oliType = oliType;
    }

    public String getOliUnitPrice() {
        return oliUnitPrice;
    }

    public void setOliUnitPrice(String oliUnitPrice) {
        this.oliUnitPrice = oliUnitPrice;
    }

    public String getOliLitres() {
        return oliLitres;
    }

    public void setOliLitres(String oliLitres) {
        this.oliLitres = oliLitres;
    }

    public String getShouldPrice() {
        return shouldPrice;
    }

    public void setShouldPrice(String shouldPrice) {
        this.shouldPrice = shouldPrice;
    }

    public String getMemberLvDiscount() {
        return memberLvDiscount;
    }

    public void setMemberLvDiscount(String memberLvDiscount) {
        this.memberLvDiscount = memberLvDiscount;
    }

    public String getLimitTimeDiscount() {
        return limitTimeDiscount;
    }

    public void setLimitTimeDiscount(String limitTimeDiscount) {
        this.limitTimeDiscount = limitTimeDiscount;
    }

    public String getDiscountCoupon() {
        return discountCoupon;
    }

    public void setDiscountCoupon(String discountCoupon) {
        this.discountCoupon = discountCoupon;
    }

    public String getXkAppDiscount() {
        return xkAppDiscount;
    }

    public void setXkAppDiscount(String xkAppDiscount) {
        this.xkAppDiscount = xkAppDiscount;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getUserMobileNum() {
        return userMobileNum;
    }

    public void setUserMobileNum(String userMobileNum) {
        this.userMobileNum = userMobileNum;
    }

    public int getPayId() {
        return payId;
    }

    public void setPayId(int payId) {
        this.payId = payId;
    }

    public float getColumn29() {
        return column29;
    }

    public void setColumn29(float column29) {
        this.column29 = column29;
    }
}
