/*
 * Pairs a payment kind's name with its total amount as a string. The name has a setter, so an
 * entry can be relabelled after parsing while the amount stays as received.
 */
package com.alvoria.bean;

/** The merchant's total for one kind of payment. */
public class SumListBean {
    public String orderPayProductParentName;
    public String money;

    public String getOrderPayProductParentName() {
        return orderPayProductParentName;
    }

    public void setOrderPayProductParentName(String orderPayProductParentName) {
        this.orderPayProductParentName = orderPayProductParentName;
    }

    public String getMoney() {
        return money;
    }
}
