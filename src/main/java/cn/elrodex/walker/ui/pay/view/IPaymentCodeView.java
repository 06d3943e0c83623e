/*
 * Declares the callbacks a payment-code screen implements: success and failure pairs for fetching
 * a bar code, for its payment result, for loading user details, and for checking a payment
 * password.
 */
package cn.elrodex.walker.ui.pay.view;

import cn.elrodex.walker.model.BarCodeBean;
import cn.elrodex.walker.model.PaymentResultBean;
import cn.elrodex.walker.model.UserDetailBean;

public interface IPaymentCodeView {

    void onPaymentCodeSuccess(BarCodeBean data);

    void onPaymentCodeFailed(int code, String msg);

    void onPaymentCodeResultFailed(int code, String msg);

    void onPaymentCodeResultSuccess(PaymentResultBean data);

    void getUserInfoSuccess(UserDetailBean userDetailBean);

    void getUserInfoFailed(String msg);

    void verifyPayPwdIsCorrect();

    void verifyPayPwdIsIncorrect(String msg);
}
