/*
 * Holds an order's details behind getters. Most values are read-only here; only
 * specialVehiclesDiscount and column29 have setters. Several text fields have non-null defaults:
 * the quantity and amount strings start as "0.00", and cardNo and userName start as "". Their
 * getters return those values rather than null when the source leaves them out. Numeric fields
 * default to 0. getTotalDiscountAmount is the one computed value: it adds six discount-related
 * fields. Amounts come in three forms, float, double and String, so callers must convert them
 * before combining or comparing across fields.
 */
package cn.elrodex.walker.model;

public class OrderDetailsBean {

    private String orderNo;
    private float orderAmount;
    private String payName;
    private String stationName;
    /**
     * Starts as an empty string, so getCardNo never returns null unless null is written in from
     * outside.
     */
    private String cardNo = "";
    /**
     * Text with a two-decimal default, unlike orderAmount, which is a float.
     */
    private String cashierBalance = "0.00";
    private int couponReceiveId;
    private String terminalNo;
    /**
     * One of the six terms added by getTotalDiscountAmount; an unset value adds 0.
     */
    private float timeLimitDiscount;
    private String couponName;
    /**
     * Not part of getTotalDiscountAmount, which builds its total from separate fields, so the two
     * values can differ.
     */
    private float discountAmount;
    /**
     * Added into getTotalDiscountAmount.
     */
    private float couponAmount;
    private int employeeId;
    /**
     * Added into getTotalDiscountAmount.
     */
    private float gradeDiscount;
    private String addressId;
    private String gasStaffName;
    private String sendGoodsTime;
    private String teamNo;
    private int productId;
    private String phoneNumber;
    private int userId;
    private int mateEmployeeId;
    private int orderSource;
    private int orderId;
    private String payTime;
    private String agentId;
    private int enterpriseId;
    private String productName;
    private int organizationId;
    private String organizationName;
    private String openId;
    /**
     * beginNum, endNum, saleNum, totalNum and totalAmount all default to "0.00". Code that parses
     * them as numbers gets 0 rather than failing on null when the source omits them.
     */
    private String beginNum = "0.00";
    private int payType;
    private int isInvoice;
    private int batchNo;
    private String mateNumber;
    private String enterpriseName;
    private int discountType;
    private int gasStaffId;
    private String stationId;
    private String remark;
    private int isPrintTicket;
    private String createdTime;
    private String mchNo;
    private String carNo;
    private int payId;
    /**
     * Added into getTotalDiscountAmount; setSpecialVehiclesDiscount is the only setter that
     * changes that total.
     */
    private float specialVehiclesDiscount;
    private String createdName;
    /**
     * column22 is added into getTotalDiscountAmount; column28 and column29 are not.
     */
    private float column22;
    private float column28;
    private float column29;
    /**
     * An int, so it is widened to float when getTotalDiscountAmount adds it.
     */
    private int deductionMoney;
    private int mateWay;
    private int consumeStatus;
    private int orderlogisticsId;
    private String outTradeNo;
    private int orderStatus;
    private String endNum = "0.00";
    private int mateStatus;
    private String saleNum = "0.00";
    private String totalAmount = "0.00";
    /**
     * Defaults to an empty string, so getUserName returns "" rather than null when no name is
     * supplied.
     */
    private String userName = "";
    private int productTypeId;
    private String totalNum = "0.00";
    private int userType;
    /**
     * balance, price and productAmountTotal are doubles, while other amounts here are floats or
     * strings.
     */
    private double balance;
    private double price;
    private double productAmountTotal;
    private String mateTime;
    private String productTypeName;
    private int orderSettlementStatus;
    private String mateEmployeeName;
    private String orderSettlementTime;
    private int orderType;

    public String getOrderNo() {
        return orderNo;
    }

    public float getOrderAmount() {
        return orderAmount;
    }

    public String getPayName() {
        return payName;
    }

    public String getStationName() {
        return stationName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCashierBalance() {
        return cashierBalance;
    }

    public int getCouponReceiveId() {
        return couponReceiveId;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public float getTimeLimitDiscount() {
        return timeLimitDiscount;
    }

    public String getCouponName() {
        return couponName;
    }

    public float getDiscountAmount() {
        return discountAmount;
    }

    public float getCouponAmount() {
        return couponAmount;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public float getGradeDiscount() {
        return gradeDiscount;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getGasStaffName() {
        return gasStaffName;
    }

    public String getSendGoodsTime() {
        return sendGoodsTime;
    }

    public String getTeamNo() {
        return teamNo;
    }

    public int getProductId() {
        return productId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getUserId() {
        return userId;
    }

    public int getMateEmployeeId() {
        return mateEmployeeId;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getAgentId() {
        return agentId;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public String getProductName() {
        return productName;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getBeginNum() {
        return beginNum;
    }

    public int getPayType() {
        return payType;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public int getBatchNo() {
        return batchNo;
    }

    public String getMateNumber() {
        return mateNumber;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public int getDiscountType() {
        return discountType;
    }

    public int getGasStaffId() {
        return gasStaffId;
    }

    public String getStationId() {
        return stationId;
    }

    public String getRemark() {
        return remark;
    }

    public int getIsPrintTicket() {
        return isPrintTicket;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getMchNo() {
        return mchNo;
    }

    public String getCarNo() {
        return carNo;
    }

    public int getPayId() {
        return payId;
    }

    public String getCreatedName() {
        return createdName;
    }

    public int getMateWay() {
        return mateWay;
    }

    public int getConsumeStatus() {
        return consumeStatus;
    }

    public int getOrderlogisticsId() {
        return orderlogisticsId;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getEndNum() {
        return endNum;
    }

    public int getMateStatus() {
        return mateStatus;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getUserName() {
        return userName;
    }

    public int getProductTypeId() {
        return productTypeId;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public int getUserType() {
        return userType;
    }

    public double getBalance() {
        return balance;
    }

    public double getPrice() {
        return price;
    }

    public double getProductAmountTotal() {
        return productAmountTotal;
    }

    public String getMateTime() {
        return mateTime;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public int getOrderSettlementStatus() {
        return orderSettlementStatus;
    }

    public String getMateEmployeeName() {
        return mateEmployeeName;
    }

    public String getOrderSettlementTime() {
        return orderSettlementTime;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getDeductionMoney() {
        return deductionMoney;
    }

    public float getColumn22() {
        return column22;
    }

    public float getColumn28() {
        return column28;
    }

    /**
     * Adds timeLimitDiscount, gradeDiscount, column22, couponAmount, deductionMoney and
     * specialVehiclesDiscount using float arithmetic. For example, 1.5 + 2 + 0 + 10 + 3 + 0 gives
     * 16.5. Unset fields add 0, so a fresh object returns 0. discountAmount, column28 and column29
     * are left out. Because this is float addition, a sum such as 0.1 + 0.2 may not print exactly
     * as 0.3 without formatting.
     */
    public float getTotalDiscountAmount() {
        return this.timeLimitDiscount + this.gradeDiscount + this.column22 + this.couponAmount + this.deductionMoney + this.specialVehiclesDiscount;
    }

    public float getSpecialVehiclesDiscount() {
        return specialVehiclesDiscount;
    }

    /**
     * Changing this value changes what getTotalDiscountAmount returns.
     */
    public void setSpecialVehiclesDiscount(float specialVehiclesDiscount) {
        this.specialVehiclesDiscount = specialVehiclesDiscount;
    }

    public float getColumn29() {
        return column29;
    }

    /**
     * column29 does not feed getTotalDiscountAmount, so setting it leaves that total unchanged.
     */
    public void setColumn29(float column29) {
        this.column29 = column29;
    }
}
