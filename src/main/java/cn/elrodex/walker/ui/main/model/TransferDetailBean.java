/*
 * Holds one transfer's amount, sender and receiver phone numbers and creation time, all as
 * strings.
 */
package cn.elrodex.walker.ui.main.model;

/**
 * 转账详情
 */
public class TransferDetailBean {
    /**
     * The amount stays as text, so callers must parse it before doing arithmetic.
     */
    private String amount;
    private String phoneNumber;
    private String receivePhoneNumber;
    private String createdTime;

    public String getAmount() {
        return amount;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getReceivePhoneNumber() {
        return receivePhoneNumber;
    }

    public String getCreatedTime() {
        return createdTime;
    }
}
