/*
 * Places a payment order through JKPayOrdersAPI and, when the reply succeeds, passes the returned
 * transaction number to UPPayAssistEx to start a payment, with a loading dialog shown meanwhile.
 * jkPay stores the context and local pay type in fields, shows the dialog, builds a
 * JKPayOrdersBean and hands it with iListener to setClientCallback. iListener then reads those
 * same fields, so jkPay must run before any reply arrives. Every outcome path cancels the dialog:
 * success, a non-"10000" code, an unparsable reply, or an SE query error.
 */
package com.jalberen.walker.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.alvoria.bean.JKPayOrdersBean;
import com.alvoria.openapi.IListener;
import com.alvoria.openapi.JKPayOrdersAPI;
import cn.elrodex.walker.http.utils.DialogUtils;
import com.jalberen.walker.model.PayBaseBean;
import com.jalberen.walker.model.PayParametersBean;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import unnamed.GsonUtils;
import unnamed.TypeToken;

public class JKPayUtils {

    /**
     * Context from the latest jkPay call, used by the listener's toasts and pay calls and by the
     * loading dialog.
     */
    public Context mContext;

    /**
     * Created on the first jkPay call and reused by later calls on this instance.
     */
    public JKPayOrdersAPI mJkPayOrdersAPI;

    /**
     * Pay type from the latest jkPay call. In onSuccess, 1365 goes to startPay, and 546, 819 and
     * 1092 go to startSEPay.
     */
    public int mLocalPayType;

    /**
     * One listener serves every jkPay call on this instance. It reads mContext and mLocalPayType
     * when the reply arrives, so a second jkPay before the first reply changes the context and
     * type that reply uses.
     */
    public IListener iListener = new IListener() {
        @Override
        public void onSuccess(String result, int actionTable) {
            PayBaseBean mPayBaseBean = new GsonUtils().fromJson(result, new TypeToken<PayBaseBean>() {
            }.getType());
            // A response that cannot be parsed ends here and is reported as a failed order.
            if (mPayBaseBean == null) {
                onError(result, actionTable);
                return;
            }
            // Only code "10000" goes on to payment; any other code shows the server's msg and
            // closes the dialog.
            if ("10000".equals(mPayBaseBean.code)) {
                // appParameters holds a nested JSON string. Its appId field becomes tn, the
                // transaction number passed to UPPayAssistEx.
                PayParametersBean mPayParametersBean = new GsonUtils().fromJson(mPayBaseBean.appParameters, new TypeToken<PayParametersBean>() {
                }.getType());
                if (mPayParametersBean == null) {
                    onError(result, actionTable);
                    return;
                }
                String tn = mPayParametersBean.appId;

                // Type 1365 closes the dialog and then starts the payment directly, with no SE
                // query.
                if (mLocalPayType == 1365) {
                    cancelLoading();
                    UPPayAssistEx.startPay(mContext, null, null, tn, "00");
                } else {
                    // 其余类型先查询 SE 支付信息，再按类型调起 SE 支付
                    UPPayAssistEx.getSEPayInfo(mContext, new UPQuerySEPayInfoCallback() {
                        @Override
                        public void onResult(String seType, String bundleName, int bundleVersionCode, Bundle data) {
                            // The three SE types differ only in the last startSEPay argument. Any
                            // other type starts nothing here, but the dialog is still closed
                            // below.
                            if (mLocalPayType == 546) {
                                UPPayAssistEx.startSEPay(mContext, null, null, tn, "00", "25");
                            } else if (mLocalPayType == 819) {
                                UPPayAssistEx.startSEPay(mContext, null, null, tn, "00", "04");
                            } else if (mLocalPayType == 1092) {
                                UPPayAssistEx.startSEPay(mContext, null, null, tn, "00", "02");
                            }

                            cancelLoading();
                        }

                        @Override
                        public void onError(String seType, String bundleName, String error, String desc) {
                            // Error "10" shows a fixed timeout message; any other error shows the
                            // desc supplied by the callback.
                            if ("10".equals(error)) {
                                Toast.makeText(mContext, "接口超时", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(mContext, desc, Toast.LENGTH_LONG).show();
                            }
                            cancelLoading();
                        }
                    });
                }
            } else {
                Toast.makeText(mContext, mPayBaseBean.msg, Toast.LENGTH_LONG).show();
                cancelLoading();
            }
        }

        // Also called from onSuccess when the outer or nested JSON cannot be parsed, so those
        // cases show this same fixed failure toast.
        @Override
        public void onError(String result, int actionTable) {
            Toast.makeText(mContext, "控件支付下单失败", Toast.LENGTH_LONG).show();
            cancelLoading();
        }
    };

    public void jkPay(Context mContext, int localPayType, String orderNo, String money, String callbackUrl, String orderTitle, String jkUserNo, String mchntName) {
        this.mContext = mContext;
        mLocalPayType = localPayType;
        showLoading();
        if (mJkPayOrdersAPI == null) {
            mJkPayOrdersAPI = JKPayOrdersAPI.getInstance(mContext);
        }
        // Key string passed into the order bean, alongside jkPublicKey.
        String hXPublicKey = "YOUR_RSA_PRIVATE_KEY";
        // The literal is converted by PayUtils.publicKey, and the result is the bean's last
        // argument.
        String jkPublicKey = cn.elrodex.walker.utils.PayUtils.publicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCdxclZeyPrY2HRGLr4/GPC5LytbaqlfMsQgPiC7LEugvl+ByigARmY6OUK2JRoxktc1gvycaVC1r0GlPidw0Ctyz3JCMH4JUAQMm16r1gKCIqo4sR3IdW81E7KI7F9RoLsqiH0ScdLrhB6MozX6OrtlsukFbJLnC5/5zPdN2/SdQIDAQAB");
        String userIp = PhoneUtils.getIPAddress(mContext);
        JKPayOrdersBean mJkPayOrdersBean = new JKPayOrdersBean("YOUR_APP_ID", userIp, hXPublicKey, orderNo, "MDC_APP", money, callbackUrl, orderTitle, jkUserNo, mchntName, jkPublicKey);
        // Action code 1001 goes with the bean; the outcome reaches onSuccess or onError of
        // iListener.
        mJkPayOrdersAPI.setClientCallback(iListener, mJkPayOrdersBean, 1001);
    }

    /**
     * Built once, with the context of the first showLoading, then reused. Later jkPay calls with
     * another context still show this first dialog.
     */
    public Dialog mLoadingDialog;

    private void cancelLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
        }
    }

    private void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtils.createLoadingDialog(mContext, "请稍后");
        }
        mLoadingDialog.show();
    }
}
