/*
 * Groups bill entries under one month label, built by BalanceModel.
 */
package com.jalberen.walker.model;

import cn.elrodex.walker.model.PayBalanceBean;

import java.util.List;

public class BalanceBean {

    public String month;
    public List<PayBalanceBean> balanceBeanList;

}
