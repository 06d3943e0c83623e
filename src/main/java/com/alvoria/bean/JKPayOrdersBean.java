/*
 * Holds everything JKPayOrdersAPI needs to place an order. Nine fields become request parameters,
 * privateKey encrypts the request and publicKey checks the reply, so neither key is sent as a
 * parameter.
 */
package com.alvoria.bean;

/** An order to place: the host's key signs it, the SDK server's key checks the reply. */
public class JKPayOrdersBean {
    public String appId, userIp, privateKey, orderNo, orderSource, money, callbackUrl, orderTitle, userNo, mchntName, publicKey;

    /**
     * Takes eleven strings positionally, with privateKey third and publicKey last; swapping two
     * arguments still compiles, so check the order at every call.
     */
    public JKPayOrdersBean(String appId, String userIp, String privateKey, String orderNo, String orderSource, String money,
                           String callbackUrl, String orderTitle, String userNo, String mchntName, String publicKey) {
        this.appId = appId;
        this.userIp = userIp;
        this.privateKey = privateKey;
        this.orderNo = orderNo;
        this.orderSource = orderSource;
        this.money = money;
        this.callbackUrl = callbackUrl;
        this.orderTitle = orderTitle;
        this.userNo = userNo;
        this.mchntName = mchntName;
        this.publicKey = publicKey;
    }
}
