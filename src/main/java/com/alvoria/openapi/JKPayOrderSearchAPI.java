/*
 * Builds a query from the bean's token, order id and user id and sends it through
 * JKPayOrdersAPI.post to the order query path. Encryption, the reply signature check and callback
 * routing are therefore the same as for placing an order.
 */
package com.alvoria.openapi;

import android.content.Context;

import com.alvoria.bean.JKPayOrderSearchBean;

import java.util.HashMap;
import java.util.Map;

/** Looks up an order's payment state with the SDK server. */
public class JKPayOrderSearchAPI {

    private static JKPayOrderSearchAPI instance;

    /**
     * The context is not used; one lazily created instance is kept for every caller.
     */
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
        // The keys travel separately from the parameter map: privateKey encrypts the request and
        // publicKey checks the reply.
        JKPayOrdersAPI.post("/order/query", params, bean.privateKey, bean.publicKey, listener, action);
    }
}
