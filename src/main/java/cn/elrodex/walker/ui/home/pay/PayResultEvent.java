/*
 * Serializable payment-outcome value holding a type code, meant to be PAY_SUCCESS, PAY_FAILED or
 * PAY_CANCEL, and an error message; the constructor stores any int unchecked.
 */
package cn.elrodex.walker.ui.home.pay;

import java.io.Serializable;

public class PayResultEvent implements Serializable {

    //支付成功
    public static final int PAY_SUCCESS = 1;

    //支付失败
    public static final int PAY_FAILED = 2;

    //支付取消
    public static final int PAY_CANCEL = 3;

    private int type;
    private String errorMsg;

    public PayResultEvent(int mType, String mErrorMsg) {
        this.type = mType;
        this.errorMsg = mErrorMsg;
    }

    public int getType() {
        return type;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
