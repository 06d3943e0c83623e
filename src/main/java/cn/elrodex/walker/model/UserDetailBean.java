/*
 * Holds a user's account profile, such as balance, plate number, grade, points, phone, nickname,
 * certification and password flags, mostly through plain getters and setters. Two kinds of readers
 * go further: getIntegralNum passes the stored points string through DoubleUtil.round4 before
 * returning it, and the password checks turn integer flags into booleans where only 1 counts as
 * true. hasPassword, hasCheckPassword, couponNum and createdTime have no setters, so their values
 * come from outside the class's own methods.
 */
package cn.elrodex.walker.model;

import cn.elrodex.walker.utils.DoubleUtil;

/**
 * @description: 用户详细信息实体类
 */
public class UserDetailBean {
    private String amount; // 用户余额
    private String carNo;// 用户车牌号
    private int goods;// 是否有新消息：0:没有消息，1:有消息
    private int gradeConfigId; // 等级配置Id
    private String gradeConfigName;// 等级名称
    private String integralNum;// 用户源点
    private String phoneNumber;// 用户手机号码
    private String userName;// 用户昵称
    private int washCoupon;//是否有洗车卷(0：没有，1：有)'
    private String incentiveFund;//激励金账户
    private String certifiedConfigId;//等级Id
    private String certifiedName;//等级名称
    private String createdTime;// 注册时间

    /**
     * gradeType is documented as 0 for the account grade and 1 for the car-owner grade; this
     * getter and setter pass it through without checking that range.
     */
    public int getGradeType() {
        return gradeType;
    }

    public void setGradeType(int gradeType) {
        this.gradeType = gradeType;
    }

    /**
     * 	原因化等级类型 0:账户等级，1车主等级
     */
    private int gradeType;

    public String getCreatedTime() {
        return createdTime;
    }

    private int hasPassword;//是否设置密码

    /**
     * Documented as 0 for not passed and 1 for passed, and returned as the raw int, unlike the
     * password flags, which are turned into booleans.
     */
    public int getHasCertified() {
        return hasCertified;
    }

    public void setHasCertified(int hasCertified) {
        this.hasCertified = hasCertified;
    }
//	是否实名认证 0:未通过，1：通过',

    private int hasCertified;

    /**
     * Any value other than 1, including the default 0, means no password is set.
     */
    public boolean isSetPassword(){
        return hasPassword == 1;
    }

    private int hasCheckPassword;//是否验证支付密码

    /**
     * Same rule as isSetPassword: only 1 counts as checked.
     */
    public boolean isCheckPassword(){
        return hasCheckPassword == 1;
    }


    private int couponNum; //优惠券数量

    public int getCouponNum() {
        return couponNum;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public int getGoods() {
        return goods;
    }

    public void setGoods(int goods) {
        this.goods = goods;
    }

    public int getGradeConfigId() {
        return gradeConfigId;
    }

    public void setGradeConfigId(int gradeConfigId) {
        this.gradeConfigId = gradeConfigId;
    }

    public String getGradeConfigName() {
        return gradeConfigName;
    }

    public void setGradeConfigName(String gradeConfigName) {
        this.gradeConfigName = gradeConfigName;
    }

    public String getIntegralNum() {
        // Returns the stored points after DoubleUtil.round4, so the result can differ from the
        // string given to setIntegralNum; how null or non-numeric text is handled is decided
        // inside DoubleUtil.
        return DoubleUtil.round4(integralNum);
    }

    public void setIntegralNum(String integralNum) {
        this.integralNum = integralNum;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * washCoupon is documented as 0 for none and 1 for having one, and it is returned as the raw
     * int.
     */
    public int getWashCoupon() {
        return washCoupon;
    }

    public void setWashCoupon(int washCoupon) {
        this.washCoupon = washCoupon;
    }

    public String getIncentiveFund() {
        return incentiveFund;
    }

    public void setIncentiveFund(String incentiveFund) {
        this.incentiveFund = incentiveFund;
    }

    public String getCertifiedConfigId() {
        return certifiedConfigId;
    }

    public void setCertifiedConfigId(String certifiedConfigId) {
        this.certifiedConfigId = certifiedConfigId;
    }

    public String getCertifiedName() {
        return certifiedName;
    }

    public void setCertifiedName(String certifiedName) {
        this.certifiedName = certifiedName;
    }
}
