/*
 * Holds the two card fields that both row adapters join into each row's text.
 */
package com.alvoria.bean;

/** A bound bank card. */
public class BankCardListBean {
    public String bankCardNo;
    public String bankName;

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getBankName() {
        return bankName;
    }
}
