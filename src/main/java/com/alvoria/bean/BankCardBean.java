package com.alvoria.bean;

/** The bank card reply: bankCardList is a JSON-array string or "null". */
public class BankCardBean {
    public String code;
    public String bankCardList;

    public String getBankCardList() {
        return bankCardList;
    }
}
