/*
 * Turns an order bean into a parameter map of nine entries and hands it to post, which
 * JKPayOrderSearchAPI also uses. post builds JSON from the map, encrypts it with the caller's
 * private key and hands it to ApiClient.post with a PayCallback. Error messages go straight to
 * onError. A reply goes to onSuccess only if SignVerifier accepts it with the public key;
 * otherwise the same reply text goes to onError. The caller's action code passes unchanged to
 * every callback, so one listener can tell its calls apart.
 */
package com.alvoria.openapi;

import android.content.Context;

import com.alvoria.bean.JKPayOrdersBean;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.PayCallback;
import unnamed.RequestEncryptor;
import unnamed.SignVerifier;

/** Places a payment order with the SDK server; a reply that passes the bean's key check goes to onSuccess. */
public class JKPayOrdersAPI {

    private static JKPayOrdersAPI instance;

    /**
     * The context is not used; one lazily created instance is kept.
     */
    public static JKPayOrdersAPI getInstance(Context context) {
        if (instance == null) {
            instance = new JKPayOrdersAPI();
        }
        return instance;
    }

    public void setClientCallback(IListener listener, JKPayOrdersBean bean, int action) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", bean.appId);
        params.put("userIp", bean.userIp);
        params.put("orderNo", bean.orderNo);
        params.put("orderSource", bean.orderSource);
        params.put("money", bean.money);
        params.put("callbackUrl", bean.callbackUrl);
        params.put("orderTitle", bean.orderTitle);
        params.put("userNo", bean.userNo);
        params.put("mchntName", bean.mchntName);
        post("/order/place", params, bean.privateKey, bean.publicKey, listener, action);
    }

    /** Posts the params encrypted with privateKey; a reply that passes publicKey's check goes to onSuccess. */
    static void post(String path, Map<String, String> params, String privateKey, String publicKey, IListener listener, int action) {
        // The map is turned into JSON first and then encrypted, so the server receives only the
        // encrypted form of all parameters.
        String json = RequestEncryptor.encrypt(RequestEncryptor.buildJson(params), privateKey);
        ApiClient.post(path, json, new PayCallback() {
            @Override
            public void showErrMsg(String msg) {
                listener.onError(msg, action);
            }

            @Override
            public void showPayInfo(String reply, int type) {
                // The type argument is ignored; routing depends only on whether the reply's
                // signature checks out against publicKey.
                if (SignVerifier.verify(reply, publicKey)) {
                    listener.onSuccess(reply, action);
                } else {
                    listener.onError(reply, action);
                }
            }
        }, action);
    }
}
