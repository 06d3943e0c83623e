/*
 * Certification detail model: the certification's rates for gasoline, diesel, recharge and non-oil
 * spending, its setting flags, and two lists (form fields and scope rules). Besides plain
 * accessors it builds display strings. Three methods join the positive rates into comma-separated
 * Chinese clauses, two split certifiedAttendRuleList by foreignType into activity names (1) and
 * station names (2), and one maps hasGradePlus to 否 or 是. These builders read the fields directly,
 * so the values they use must be set before they are called.
 */
package cn.elrodex.walker.ui.home.model;

import java.util.List;
import java.util.stream.Collectors;

/**
 * 认证详情
 */
public class CertifiedInfoPage {

    /**
     * 认证表单配置
     */
    private List<CertifiedAttendFormListDTO> certifiedAttendFormList;

    /**
     * 认证规则配置
     */
    private List<CertifiedAttendRuleListDTO> certifiedAttendRuleList;

    private String certifiedConfigId;
    private String certifiedName;
    private Integer certifiedStatus;
    /**
     * Times are kept as text, as received; no date parsing happens in this class.
     */
    private String createTime;
    /**
     * The rates are boxed Doubles and stay null until set; the equity builders below unbox them
     * when comparing with zero.
     */
    private Double dieselBalanceIntegral;
    private Double dieselDiscount;
    private Double dieselNonBalanceIntegral;
    private Integer enterpriseId;
    private String enterpriseName;
    private Double gasBalanceIntegral;
    private Double gasDiscount;
    private Double gasNonBalanceIntegral;
    private Integer hasGradePlus;
    private Integer hasSendSms;
    private Integer hasSettingForm;
    private Integer id;
    private Double nonOilBalanceIntegral;
    private Double nonOilNonBalanceIntegral;
    private Double rechargeIntegral;
    private String stationId;
    private String stationName;
    private String updateTime;
    private Double specialVehiclesDiscount;

    /**
     * Returns the stored list reference; it is null until set.
     */
    public List<CertifiedAttendFormListDTO> getCertifiedAttendFormList() {
        return certifiedAttendFormList;
    }

    public void setCertifiedAttendFormList(List<CertifiedAttendFormListDTO> certifiedAttendFormList) {
        this.certifiedAttendFormList = certifiedAttendFormList;
    }

    /**
     * Returns the list reference itself. getActivityEquity and getStationEquity read this same
     * field and treat null like an empty list.
     */
    public List<CertifiedAttendRuleListDTO> getCertifiedAttendRuleList() {
        return certifiedAttendRuleList;
    }

    /**
     * Replacing the list changes what both rule-based builders return on their next call, since
     * neither caches a result.
     */
    public void setCertifiedAttendRuleList(List<CertifiedAttendRuleListDTO> certifiedAttendRuleList) {
        this.certifiedAttendRuleList = certifiedAttendRuleList;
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

    public Double getDieselBalanceIntegral() {
        return dieselBalanceIntegral;
    }

    public void setDieselBalanceIntegral(Double dieselBalanceIntegral) {
        this.dieselBalanceIntegral = dieselBalanceIntegral;
    }

    public Double getDieselDiscount() {
        return dieselDiscount;
    }

    public void setDieselDiscount(Double dieselDiscount) {
        this.dieselDiscount = dieselDiscount;
    }

    public Double getDieselNonBalanceIntegral() {
        return dieselNonBalanceIntegral;
    }

    public void setDieselNonBalanceIntegral(Double dieselNonBalanceIntegral) {
        this.dieselNonBalanceIntegral = dieselNonBalanceIntegral;
    }

    public Double getGasBalanceIntegral() {
        return gasBalanceIntegral;
    }

    public void setGasBalanceIntegral(Double gasBalanceIntegral) {
        this.gasBalanceIntegral = gasBalanceIntegral;
    }

    public Double getGasDiscount() {
        return gasDiscount;
    }

    public void setGasDiscount(Double gasDiscount) {
        this.gasDiscount = gasDiscount;
    }

    public Double getGasNonBalanceIntegral() {
        return gasNonBalanceIntegral;
    }

    public void setGasNonBalanceIntegral(Double gasNonBalanceIntegral) {
        this.gasNonBalanceIntegral = gasNonBalanceIntegral;
    }

    public Double getNonOilBalanceIntegral() {
        return nonOilBalanceIntegral;
    }

    public void setNonOilBalanceIntegral(Double nonOilBalanceIntegral) {
        this.nonOilBalanceIntegral = nonOilBalanceIntegral;
    }

    public Double getNonOilNonBalanceIntegral() {
        return nonOilNonBalanceIntegral;
    }

    public void setNonOilNonBalanceIntegral(Double nonOilNonBalanceIntegral) {
        this.nonOilNonBalanceIntegral = nonOilNonBalanceIntegral;
    }

    public Double getRechargeIntegral() {
        return rechargeIntegral;
    }

    public void setRechargeIntegral(Double rechargeIntegral) {
        this.rechargeIntegral = rechargeIntegral;
    }

    public Double getSpecialVehiclesDiscount() {
        return specialVehiclesDiscount;
    }

    public void setSpecialVehiclesDiscount(Double specialVehiclesDiscount) {
        this.specialVehiclesDiscount = specialVehiclesDiscount;
    }

    /**
     * Appends a clause for each positive gas value in fixed order: discount, balance points, then
     * non-balance points. A full-width comma goes before a clause only when an earlier clause was
     * written, so there is never a leading or doubled comma. Zero or negative values are skipped,
     * and all three values must be non-null because each is unboxed for the > 0 test. Example:
     * discount 0.5, balance 0 and non-balance 2.0 give 汽油每升优惠0.5元/升，汽油非余额消费1元积2.0积分; if all three
     * are zero the result is an empty string.
     */
    public String getGasEquity() {
        StringBuffer sb = new StringBuffer();
        if (gasDiscount > 0) {
            sb.append("汽油每升优惠" + gasDiscount + "元/升");
        }
        if (gasBalanceIntegral > 0) {
            // The comma test repeats the earlier conditions instead of keeping a flag, so adding a
            // clause means extending the condition of every later clause.
            if (gasDiscount > 0) {
                sb.append("，");
            }
            sb.append("汽油余额消费1元积" + gasBalanceIntegral + "积分");
        }
        if (gasNonBalanceIntegral > 0) {
            if (gasDiscount > 0 || gasBalanceIntegral > 0) {
                sb.append("，");
            }
            sb.append("汽油非余额消费1元积" + gasNonBalanceIntegral + "积分");
        }
        return sb.toString();
    }

    /**
     * Uses the same scheme as getGasEquity over the three diesel values. Example: discount 0,
     * balance 1.5 and non-balance 0 give 柴油余额消费1元积1.5积分 with no comma. Values print in Double
     * form, so a rate of 1 shows as 1.0.
     */
    public String getDieselEquity() {
        StringBuffer sb = new StringBuffer();
        if (dieselDiscount > 0) {
            sb.append("柴油每升优惠" + dieselDiscount + "元/升");
        }
        if (dieselBalanceIntegral > 0) {
            if (dieselDiscount > 0) {
                sb.append("，");
            }
            sb.append("柴油余额消费1元积" + dieselBalanceIntegral + "积分");
        }
        if (dieselNonBalanceIntegral > 0) {
            if (dieselDiscount > 0 || dieselBalanceIntegral > 0) {
                sb.append("，");
            }
            sb.append("柴油非余额消费1元积" + dieselNonBalanceIntegral + "积分");
        }
        return sb.toString();
    }

    /**
     * Uses the same comma scheme over the recharge, non-oil balance and non-oil non-balance
     * values; the two non-oil clauses lack the per-yuan wording of the fuel clauses. Example:
     * recharge 1.0 and non-oil balance 3.0 give 充值1元积1.0积分，非油余额消费积3.0积分.
     */
    public String getRechargeEquity() {
        StringBuffer sb = new StringBuffer();
        if (rechargeIntegral > 0) {
            sb.append("充值1元积" + rechargeIntegral + "积分");
        }
        if (nonOilBalanceIntegral > 0) {
            if (rechargeIntegral > 0) {
                sb.append("，");
            }
            sb.append("非油余额消费积" + nonOilBalanceIntegral + "积分");
        }
        if (nonOilNonBalanceIntegral > 0) {
            // The comma is added when either earlier recharge clause was written.
            if (rechargeIntegral > 0 || nonOilBalanceIntegral > 0) {
                sb.append("，");
            }
            sb.append("非油非余额消费积" + nonOilNonBalanceIntegral + "积分");
        }
        return sb.toString();
    }

    /**
     * Keeps the rules whose foreignType equals 1, takes their foreignName and joins the names with
     * 、 in list order. Returns 无 when the list is null, empty or has no type-1 rule. The filter
     * unboxes foreignType, so each rule needs it set. The filtered list is built twice, once to
     * test its size and once to join it. Example: rules (1, A), (2, S), (1, B) give A、B.
     */
    public String getActivityEquity() {
        return certifiedAttendRuleList !=null && certifiedAttendRuleList.size()>0 ? (certifiedAttendRuleList.stream().filter(item -> item.getForeignType() == 1).map(CertifiedAttendRuleListDTO::getForeignName).collect(Collectors.toList()).size() > 0 ? String.join("、", certifiedAttendRuleList.stream().filter(item -> item.getForeignType() == 1).map(CertifiedAttendRuleListDTO::getForeignName).collect(Collectors.toList())) : "无") : "无";
    }

    /**
     * Works like getActivityEquity but for foreignType 2, and its fallback is 全部站点. Example: rules
     * (1, A), (2, S) give S, while a list with no type-2 rule gives 全部站点.
     */
    public String getStationEquity() {
        return certifiedAttendRuleList !=null && certifiedAttendRuleList.size()>0 ? (certifiedAttendRuleList.stream().filter(item -> item.getForeignType() == 2).map(CertifiedAttendRuleListDTO::getForeignName).collect(Collectors.toList()).size() > 0 ? String.join("、", certifiedAttendRuleList.stream().filter(item -> item.getForeignType() == 2).map(CertifiedAttendRuleListDTO::getForeignName).collect(Collectors.toList())) : "全部站点") : "全部站点";
    }

    /**
     * Returns 否 only for 0; any other value, such as 1 or 2, gives 是. hasGradePlus must be set,
     * since it is unboxed for the comparison.
     */
    public String getSuperpositionEquity() {
        return hasGradePlus == 0 ? "否" : "是";
    }


    /**
     * One configured form field of the certification; it carries the same fields as
     * CertifiedExamine.CertifiedFormValueParamListDTO plus the owning certifiedConfigId.
     */
    public static class CertifiedAttendFormListDTO {

        private String certifiedAttendFormId;
        private String certifiedConfigId;
        private String formContent;
        private Integer formSort;
        private String formTitle;
        private Integer formType;

        public String getCertifiedAttendFormId() {
            return certifiedAttendFormId;
        }

        public void setCertifiedAttendFormId(String certifiedAttendFormId) {
            this.certifiedAttendFormId = certifiedAttendFormId;
        }

        public String getCertifiedConfigId() {
            return certifiedConfigId;
        }

        public void setCertifiedConfigId(String certifiedConfigId) {
            this.certifiedConfigId = certifiedConfigId;
        }

        public String getFormContent() {
            return formContent;
        }

        public void setFormContent(String formContent) {
            this.formContent = formContent;
        }

        public Integer getFormSort() {
            return formSort;
        }

        public void setFormSort(Integer formSort) {
            this.formSort = formSort;
        }

        public String getFormTitle() {
            return formTitle;
        }

        public void setFormTitle(String formTitle) {
            this.formTitle = formTitle;
        }

        public Integer getFormType() {
            return formType;
        }

        public void setFormType(Integer formType) {
            this.formType = formType;
        }
    }

    /**
     * One scope rule of the certification. foreignType decides whether getActivityEquity (1) or
     * getStationEquity (2) reads its foreignName; a rule of any other type is read by neither.
     */
    public  static class CertifiedAttendRuleListDTO {

        private String certifiedAttendStationId; //站点ID/活动标识
        private String certifiedConfigId; //认证ID
        private String createTime;
        private Integer enterpriseId;
        private String enterpriseName;
        private String foreignKey; //外键值
        private String foreignName; //活动名称/站点名称
        private Integer foreignType; //类型：1:活动；2:站点
        private Integer id;
        private String stationId;
        private String stationName;
        private String updateTime;

        public String getCertifiedAttendStationId() {
            return certifiedAttendStationId;
        }

        public void setCertifiedAttendStationId(String certifiedAttendStationId) {
            this.certifiedAttendStationId = certifiedAttendStationId;
        }

        public String getCertifiedConfigId() {
            return certifiedConfigId;
        }

        public void setCertifiedConfigId(String certifiedConfigId) {
            this.certifiedConfigId = certifiedConfigId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        public String getForeignKey() {
            return foreignKey;
        }

        public void setForeignKey(String foreignKey) {
            this.foreignKey = foreignKey;
        }

        public String getForeignName() {
            return foreignName;
        }

        public void setForeignName(String foreignName) {
            this.foreignName = foreignName;
        }

        /**
         * This is a boxed Integer. The equity builders compare it with == against an int literal,
         * which unboxes it, so the comparison is by value, not by reference.
         */
        public Integer getForeignType() {
            return foreignType;
        }

        public void setForeignType(Integer foreignType) {
            this.foreignType = foreignType;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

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
}
