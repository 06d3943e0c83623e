/*
 * Plain response holder; here code is a String, while PayHttpBean keeps an int.
 */
package com.jalberen.walker.model;

/**
 *  微信支付配置资料公共数据类
 */
public class PayBaseBean {

    public String code;
    public String stageOrderId;
    public String msg;
    public String sign;
    public String appParameters;
}
