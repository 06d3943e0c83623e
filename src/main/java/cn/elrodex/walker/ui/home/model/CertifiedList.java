/*
 * Summary record of one certification: ids, name, status, enterprise and station, setting flags,
 * and the same rate names as CertifiedInfoPage. Unlike that class, the rates are held as Strings
 * and nothing is computed, so each value is exposed exactly as stored through plain getters and
 * setters.
 */
package cn.elrodex.walker.ui.home.model;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime computes one from the class
 * structure; changing the fields alters it, and older serialized forms then fail to read.
 */
public class CertifiedList implements Serializable {

    /**
     * This is a boxed Integer, so an unset status is null, whereas CarCertResult stores its status
     * as an int that defaults to 0.
     */
    private Integer certifiedStatus;

    private String certifiedConfigId;
    private String certifiedName;
    private String createTime;
    /**
     * The rates are Strings here, so any numeric test, such as the > 0 checks CertifiedInfoPage
     * applies to its Double copies, needs a parse first, and a null or non-numeric value fails
     * that parse.
     */
    private String dieselBalanceIntegral;
    private String dieselDiscount;
    private String dieselNonBalanceIntegral;
    private Integer enterpriseId;
    private String enterpriseName;
    private String gasBalanceIntegral;
    private String gasDiscount;
    private String gasNonBalanceIntegral;
    /**
     * This is the flag that CertifiedInfoPage turns into 否 for 0 and 是 otherwise; here it is only
     * stored.
     */
    private Integer hasGradePlus;
    /**
     * An Integer flag with no meaning applied in this class; it stays null until set.
     */
    private Integer hasSendSms;
    private Integer hasSettingForm;
    private Integer id;
    private String nonOilBalanceIntegral;
    private String nonOilNonBalanceIntegral;
    /**
     * The recharge and non-oil rates follow the same String convention as the fuel rates above.
     */
    private String rechargeIntegral;
    private String stationId;
    private String stationName;
    /**
     * Timestamps are kept as text, as received, with no parsing here.
     */
    private String updateTime;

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

    public Integer getCertifiedStatus() {
        return certifiedStatus;
    }

    public void setCertifiedStatus(Integer certifiedStatus) {
        this.certifiedStatus = certifiedStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the raw text unchanged, with no trimming or number formatting.
     */
    public String getDieselBalanceIntegral() {
        return dieselBalanceIntegral;
    }

    public void setDieselBalanceIntegral(String dieselBalanceIntegral) {
        this.dieselBalanceIntegral = dieselBalanceIntegral;
    }

    public String getDieselDiscount() {
        return dieselDiscount;
    }

    public void setDieselDiscount(String dieselDiscount) {
        this.dieselDiscount = dieselDiscount;
    }

    public String getDieselNonBalanceIntegral() {
        return dieselNonBalanceIntegral;
    }

    public void setDieselNonBalanceIntegral(String dieselNonBalanceIntegral) {
        this.dieselNonBalanceIntegral = dieselNonBalanceIntegral;
    }

    public Integer getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(Integer enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getGasBalanceIntegral() {
        return gasBalanceIntegral;
    }

    public void setGasBalanceIntegral(String gasBalanceIntegral) {
        this.gasBalanceIntegral = gasBalanceIntegral;
    }

    public String getGasDiscount() {
        return gasDiscount;
    }

    public void setGasDiscount(String gasDiscount) {
        this.gasDiscount = gasDiscount;
    }

    public String getGasNonBalanceIntegral() {
        return gasNonBalanceIntegral;
    }

    public void setGasNonBalanceIntegral(String gasNonBalanceIntegral) {
        this.gasNonBalanceIntegral = gasNonBalanceIntegral;
    }

    public Integer getHasGradePlus() {
        return hasGradePlus;
    }

    public void setHasGradePlus(Integer hasGradePlus) {
        this.hasGradePlus = hasGradePlus;
    }

    public Integer getHasSendSms() {
        return hasSendSms;
    }

    public void setHasSendSms(Integer hasSendSms) {
        this.hasSendSms = hasSendSms;
    }

    public Integer getHasSettingForm() {
        return hasSettingForm;
    }

    public void setHasSettingForm(Integer hasSettingForm) {
        this.hasSettingForm = hasSettingForm;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNonOilBalanceIntegral() {
        return nonOilBalanceIntegral;
    }

    public void setNonOilBalanceIntegral(String nonOilBalanceIntegral) {
        this.nonOilBalanceIntegral = nonOilBalanceIntegral;
    }

    public String getNonOilNonBalanceIntegral() {
        return nonOilNonBalanceIntegral;
    }

    public void setNonOilNonBalanceIntegral(String nonOilNonBalanceIntegral) {
        this.nonOilNonBalanceIntegral = nonOilNonBalanceIntegral;
    }

    public String getRechargeIntegral() {
        return rechargeIntegral;
    }

    public void setRechargeIntegral(String rechargeIntegral) {
        this.rechargeIntegral = rechargeIntegral;
    }

    /**
     * stationId is a String and enterpriseId an Integer, the same types CertifiedInfoPage uses for
     * these fields.
     */
    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}
