/*
 * Each method posts to a fixed path through ApiClient.post with the shared PayCallback and the
 * caller's request type, which comes back with the reply. The map methods turn their params into
 * JSON with Gson first; the string methods send the caller's JSON as it is.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import java.util.Map;

/** The SDK's payment requests: signed params as a map or as JSON text. */
public class PayHttpClient {

    private final PayCallback callback;

    public PayHttpClient(PayCallback callback) {
        this.callback = callback;
    }

    public void queryBalance(Context context, Map<String, String> params, int type) {
        // Same path as queryUserBalance; only the input form differs.
        ApiClient.post("/account/balance", new Gson().toJson(params), callback, type);
    }

    public void pay(Context context, Map<String, String> params, int type) {
        ApiClient.post("/pay/balance", new Gson().toJson(params), callback, type);
    }

    public void queryUserBalance(Context context, String json, int type) {
        ApiClient.post("/account/balance", json, callback, type);
    }

    public void queryBankCardList(Context context, String json, int type) {
        ApiClient.post("/bankCard/list", json, callback, type);
    }

    public void requestBankCardList(Context context, String json, int type) {
        ApiClient.post("/bankCard/list", json, callback, type);
    }

    public void submitQuickPayOrder(Context context, String json, int type) {
        ApiClient.post("/pay/quick", json, callback, type);
    }
}
