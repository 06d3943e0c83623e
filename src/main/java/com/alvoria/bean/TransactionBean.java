package com.alvoria.bean;

/** A filter choice: its label and the code sent for it. */
public class TransactionBean {
    public String name;
    public String code;

    public TransactionBean(String name, String code) {
        this.name = name;
        this.code = code;
    }
}
