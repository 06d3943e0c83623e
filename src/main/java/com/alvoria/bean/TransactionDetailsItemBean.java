package com.alvoria.bean;

/** A transaction page: total is a numeric string, list and sumList are JSON-array strings. */
public class TransactionDetailsItemBean {
    public String code;
    public String total;
    public String list;
    public String sumList;

    public String getTotal() {
        return total;
    }

    public String getList() {
        return list;
    }

    public String getSumList() {
        return sumList;
    }
}
