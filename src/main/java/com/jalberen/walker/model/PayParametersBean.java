/*
 * Seven public string fields for a payment call, with no methods or checks.
 */
package com.jalberen.walker.model;

public class PayParametersBean {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String packages;
    public String timeStamp;
    public String paySign;
}
