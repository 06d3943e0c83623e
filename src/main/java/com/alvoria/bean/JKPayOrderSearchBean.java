/*
 * Groups the five values an order query needs. Token, order id and user id are sent as parameters,
 * and the two keys are used to encrypt the request and check the reply.
 */
package com.alvoria.bean;

/** An order to look up. */
public class JKPayOrderSearchBean {
    public String privateKey, token, orderId, userId, publicKey;

    public JKPayOrderSearchBean(String privateKey, String token, String orderId, String userId, String publicKey) {
        this.privateKey = privateKey;
        this.token = token;
        this.orderId = orderId;
        this.userId = userId;
        this.publicKey = publicKey;
    }
}
