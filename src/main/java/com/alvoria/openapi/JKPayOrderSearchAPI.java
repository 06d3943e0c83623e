package com.alvoria.openapi;

import android.content.Context;

import com.alvoria.bean.JKPayOrderSearchBean;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.PayCallback;
import unnamed.RequestEncryptor;
import unnamed.SignVerifier;

/** Looks up an order's payment state with the SDK server. */
public class JKPayOrderSearchAPI {

    private static JKPayOrderSearchAPI instance;

    public static JKPayOrderSearchAPI getInstance(Context context) {
        if (instance == null) {
            instance = new JKPayOrderSearchAPI();
        }
        return instance;
    }

    public void setClientCallback(IListener listener, JKPayOrderSearchBean bean, int action) {
        Map<String, String> params = new HashMap<>();
        params.put("token", bean.token);
        params.put("orderId", bean.orderId);
        params.put("userId", bean.userId);
        String json = RequestEncryptor.encrypt(RequestEncryptor.buildJson(params), bean.privateKey);
        ApiClient.post("/order/query", json, new PayCallback() {
            @Override
            public void showErrMsg(String msg) {
                listener.onError(msg, action);
            }

            @Override
            public void showPayInfo(String reply, int type) {
                if (SignVerifier.verify(reply, bean.publicKey)) {
                    listener.onSuccess(reply, action);
                } else {
                    listener.onError(reply, action);
                }
            }
        }, action);
    }
}
