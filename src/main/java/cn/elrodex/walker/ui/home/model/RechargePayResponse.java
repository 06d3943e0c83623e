/*
 * Holds the answer to a recharge order. It carries the prepay id, nonce, timestamp and sign that a
 * payment call needs, the trade and recharge numbers, and two int codes, payId and freeType.
 */
package cn.elrodex.walker.ui.home.model;

/**
 * 充值下单结果: the pay channel's parameters and the order numbers.
 */
public class RechargePayResponse {
    private String prepayId;
    private String nonceStr;
    private String timestamp;
    private String sign;
    private String outTradeNo;
    private String rechargeNo;
    private int payId;
    private int freeType;

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getRechargeNo() {
        return rechargeNo;
    }

    public int getPayId() {
        return payId;
    }

    public int getFreeType() {
        return freeType;
    }
}
