/*
 * Request parameters for submitting a vehicle-owner certification: identity, station and plate
 * fields, plus a list of form values, each carried by the nested DTO.
 */
package cn.elrodex.walker.ui.home.model;

import java.util.List;

/**
 * 车主认证参数
 */
public class CertifiedExamine {


    /**
     * 车牌号
     */
    private String carNo;

    /**
     * 认证ID
     */
    private String certifiedConfigId;

    /**
     * 认证表单参数
     */
    private List<CertifiedFormValueParamListDTO> certifiedFormValueParamList;

    /**
     * 认证名称
     */
    private String certifiedName;

    /**
     * 手机号
     */
    private String phoneNumber;

    /**
     * 当前使用站
     */
    private String stationId;

    /**
     * 会员id
     */
    private String userId;

    /**
     * Plain accessor pair; no check on the plate-number format is made here.
     */
    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCertifiedConfigId() {
        return certifiedConfigId;
    }

    public void setCertifiedConfigId(String certifiedConfigId) {
        this.certifiedConfigId = certifiedConfigId;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this
     * request; it is null until set.
     */
    public List<CertifiedFormValueParamListDTO> getCertifiedFormValueParamList() {
        return certifiedFormValueParamList;
    }

    /**
     * Stores the caller's list reference without copying it, so later edits by the caller also
     * change this request.
     */
    public void setCertifiedFormValueParamList(List<CertifiedFormValueParamListDTO> certifiedFormValueParamList) {
        this.certifiedFormValueParamList = certifiedFormValueParamList;
    }

    public String getCertifiedName() {
        return certifiedName;
    }

    public void setCertifiedName(String certifiedName) {
        this.certifiedName = certifiedName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    /**
     * No setter in this class validates or trims its value.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * One form value; it has the same form fields as CertifiedInfoPage.CertifiedAttendFormListDTO,
     * minus certifiedConfigId.
     */
    public static class CertifiedFormValueParamListDTO {
        /**
         * 认证表单ID
         */
        private String certifiedAttendFormId;

        /**
         * 表单内容
         */
        private String formContent;

        /**
         * 表单排序
         */
        private Integer formSort;

        /**
         * 表单标题
         */
        private String formTitle;

        /**
         * 表单类型
         */
        private Integer formType;

        public String getCertifiedAttendFormId() {
            return certifiedAttendFormId;
        }

        public void setCertifiedAttendFormId(String certifiedAttendFormId) {
            this.certifiedAttendFormId = certifiedAttendFormId;
        }

        /**
         * Holds the form value as a String, whatever formType is.
         */
        public String getFormContent() {
            return formContent;
        }

        public void setFormContent(String formContent) {
            this.formContent = formContent;
        }

        /**
         * This is an Integer, not an int, so an unset sort order stays null, and any sorting on it
         * must handle null.
         */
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
}
