/*
 * A payment confirmation reply: code, message, data, payMoney, payTime and mOrderNo, all strings.
 */
package cn.elrodex.walker.model;

public class ConfirmOrderSuccessBean {

    /**
     * code : 0000
     * data : MFHGY2022110316424078407746
     * msg : 付款成功
     */

    public String code;
    public String data;
    public String msg;
    public String payMoney;
    public String payTime;
    public String mOrderNo;

}
