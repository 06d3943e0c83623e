/*
 * Holds one vehicle certification result: the config and review ids, the name, the status, the
 * review failure reason and a banner flag, each behind a plain getter and setter.
 */
package cn.elrodex.walker.ui.home.model;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class
 * structure and changing the fields changes it.
 */
public class CarCertResult implements Serializable {

    private String certifiedConfigId;
    private String certifiedExamineId;
    private String certifiedName;
    /**
     * This is a primitive int, so a status that is never set reads as 0, not null.
     */
    private int certifiedStatus;
    private String examineFailReason;
    /**
     * This is an int flag, not a boolean, and it also defaults to 0.
     */
    private int showCertifiedBanner;

    public String getCertifiedConfigId() {
        return certifiedConfigId;
    }

    public void setCertifiedConfigId(String certifiedConfigId) {
        this.certifiedConfigId = certifiedConfigId;
    }

    public String getCertifiedExamineId() {
        return certifiedExamineId;
    }

    public void setCertifiedExamineId(String certifiedExamineId) {
        this.certifiedExamineId = certifiedExamineId;
    }

    public String getCertifiedName() {
        return certifiedName;
    }

    public void setCertifiedName(String certifiedName) {
        this.certifiedName = certifiedName;
    }

    public int getCertifiedStatus() {
        return certifiedStatus;
    }

    public void setCertifiedStatus(int certifiedStatus) {
        this.certifiedStatus = certifiedStatus;
    }

    public String getExamineFailReason() {
        return examineFailReason;
    }

    public void setExamineFailReason(String examineFailReason) {
        this.examineFailReason = examineFailReason;
    }

    public int getShowCertifiedBanner() {
        return showCertifiedBanner;
    }

    public void setShowCertifiedBanner(int showCertifiedBanner) {
        this.showCertifiedBanner = showCertifiedBanner;
    }

}
