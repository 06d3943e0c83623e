/*
 * Holds the result of a payment, with a getter and setter for each field; it is Serializable so it
 * can be passed on as one object. outTradeNo and payTime start as empty strings, so their getters
 * return "" instead of null before anything is set. The other strings start as null. balance and
 * cashierBalance are floats, while productAmountTotal, payMoney and discountAmount are text, so
 * amounts come in two forms that callers must convert before doing arithmetic.
 */
package cn.elrodex.walker.model;

import java.io.Serializable;

public class PayResultBean implements Serializable {
    /**
     * Empty-string default, so text built from this getter never shows "null" for an unset trade
     * number.
     */
    private String outTradeNo = "";
    /**
     * Same empty-string default as outTradeNo.
     */
    private String payTime = "";
    /**
     * An unset float reads as 0, which cannot be told apart from a real zero balance.
     */
    private float balance;
    private int batchNo;
    private float cashierBalance;
    /**
     * Kept as text, unlike balance, so it can be shown exactly as received without float rounding.
     */
    private String productAmountTotal;
    private String payMoney;
    private String payWays;
    private String stationName;
    private String discountAmount;
    private String orderNo;
    private int payId;
    /**
     * Only stored and returned; nothing in this class interprets the value.
     */
    private int freeType;//获取优惠券类型

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public float getBalance() {
        return balance;
    }

    public float getCashierBalance() {
        return cashierBalance;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setCashierBalance(float cashierBalance) {
        this.cashierBalance = cashierBalance;
    }

    public int getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(int batchNo) {
        this.batchNo = batchNo;
    }

    public String getProductAmountTotal() {
        return productAmountTotal;
    }

    public void setProductAmountTotal(String productAmountTotal) {
        this.productAmountTotal = productAmountTotal;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getPayWays() {
        return payWays;
    }

    public void setPayWays(String payWays) {
        this.payWays = payWays;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getPayId() {
        return payId;
    }

    public void setPayId(int payId) {
        this.payId = payId;
    }

    public int getFreeType() {
        return freeType;
    }

    public void setFreeType(int freeType) {
        this.freeType = freeType;
    }
}
