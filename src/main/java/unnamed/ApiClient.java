/*
 * Posts JSON requests to the SDK's server and returns each reply to a PayCallback. The instance
 * methods serialize a params map with Gson and pass it to the static post, along with this
 * client's callback and the caller's type. post runs the call on a new thread and sends the result
 * back to the main looper. The type is handed back unchanged to showPayInfo, so one callback can
 * tell its requests apart. Several methods share a path, for example getUserBalance and
 * requestUserBalance, so they differ only in params and type.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The SDK's requests: each posts its signed params and hands the reply to the callback on the main thread. */
public class ApiClient {

    /**
     * A single OkHttpClient serves every call, so its connection pool is shared.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread posted them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final PayCallback callback;

    public ApiClient(PayCallback callback) {
        this.callback = callback;
    }

    /** Posts the JSON body to the path under UrlConfig's base on an io thread; replies come on the main thread. */
    public static void post(String path, String json, PayCallback callback, int type) {
        // The URL joins UrlConfig's base, its API path and the method's path. For example,
        // getUserBalance posts to base + apiPath + "/account/balance".
        Request request = new Request.Builder().url(UrlConfig.getBaseUrl() + UrlConfig.getApiPath() + path)
                .post(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)).build();
        // execute blocks, so each call runs on a thread of its own instead of the caller's.
        new Thread(() -> {
            String body = null;
            String error;
            // try-with-resources closes the response even when reading the body fails.
            try (Response response = CLIENT.newCall(request).execute()) {
                body = response.body().string();
                // On a non-2xx status the body is still read but then discarded, and the callback
                // gets "HTTP " plus the code, e.g. "HTTP 500".
                error = response.isSuccessful() ? null : "HTTP " + response.code();
            } catch (IOException e) {
                // String.valueOf turns a null message into "null", so failure is never null here
                // and the error path is always taken.
                error = String.valueOf(e.getMessage());
            }
            // These effectively final copies are needed because the lambda below cannot capture
            // body and error, which are reassigned.
            String reply = body;
            String failure = error;
            MAIN.post(() -> {
                if (failure != null) {
                    callback.showErrMsg(failure);
                    return;
                }
                try {
                    // showPayInfo may throw UnsupportedEncodingException, in which case its
                    // message goes to showErrMsg instead.
                    callback.showPayInfo(reply, type);
                } catch (UnsupportedEncodingException e) {
                    callback.showErrMsg(e.getMessage());
                }
            });
        }).start();
    }

    /**
     * Gson turns the map into the JSON body, and every wrapper call uses this instance's callback.
     */
    private void send(String path, Map params, int type) {
        post(path, new Gson().toJson(params), callback, type);
    }

    public void loginBySmsCode(Context context, Map params, int type) {
        send("/user/loginBySmsCode", params, type);
    }

    public void loginByPassword(Context context, Map params, int type) {
        send("/user/loginByPassword", params, type);
    }

    public void sendSmsCode(Context context, Map params, int type) {
        send("/sms/send", params, type);
    }

    public void logout(Context context, Map params, int type) {
        send("/user/logout", params, type);
    }

    public void getUserInfo(Context context, Map params, int type) {
        send("/user/info", params, type);
    }

    public void bindMerchant(Context context, Map params, int type) {
        send("/merchant/bind", params, type);
    }

    public void unbindMerchant(Context context, Map params, int type) {
        send("/merchant/unbind", params, type);
    }

    public void getUserBalance(Context context, Map params, int type) {
        send("/account/balance", params, type);
    }

    public void requestUserBalance(Context context, Map params, int type) {
        send("/account/balance", params, type);
    }

    public void getTransactionList(Context context, Map params, int type) {
        send("/account/transactions", params, type);
    }

    public void queryTransactionDetails(Context context, Map params, int type) {
        send("/account/transactions", params, type);
    }

    public void getMerchantTransactionList(Context context, Map params, int type) {
        send("/merchant/transactions", params, type);
    }

    public void requestUsableList(Context context, Map params, int type) {
        send("/coupon/usableList", params, type);
    }

    public void getCardBagList(Context context, Map params, int type) {
        send("/coupon/usableList", params, type);
    }

    public void requestCardBags(Context context, Map params, int type) {
        send("/coupon/usableList", params, type);
    }

    public void requestCardDetail(Context context, Map params, int type) {
        send("/coupon/detail", params, type);
    }

    public void requestCardDetails(Context context, Map params, int type) {
        send("/coupon/detail", params, type);
    }

    public void queryCardUsageRecords(Context context, Map params, int type) {
        send("/coupon/useRecords", params, type);
    }

    public void getReceivedsByCouponId(Context context, Map params, int type) {
        send("/merchantCoupon/receiveds", params, type);
    }

    public void queryFinancingDetail(Context context, Map params, int type) {
        send("/financing/detail", params, type);
    }

    public void getFinancingDetail(Context context, Map params, int type) {
        send("/financing/detail", params, type);
    }

    public void transferIn(Context context, Map params, int type) {
        send("/financing/transferIn", params, type);
    }

    public void transferOut(Context context, Map params, int type) {
        send("/financing/transferOut", params, type);
    }
}
