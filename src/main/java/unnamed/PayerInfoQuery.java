/*
 * Starts its lookups from the constructor. Each lookup builds a key-sorted userId/orgNo map, signs
 * it with the private key, sends it through ApiClient, and accepts a reply only if its signature
 * checks against the public key. The payer reply is parsed as UserInfoBean. The payee reply is
 * requested only in mode 0 and parsed as MerchUserInfoBean. The two requests are independent, so
 * their replies may arrive in either order. Good replies go to the listener, and the payer's reply
 * then decides whether a set-password or real-name screen opens, carrying the same ids and keys.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.alvoria.activity.JK_RealNameAuthenticationActivity;
import com.alvoria.activity.JK_SetPayPassWordActivity;
import com.alvoria.bean.MerchUserInfoBean;
import com.alvoria.bean.UserInfoBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the payer and (mode 0) the payee for a payment screen, as signed requests checked with the
 * public key. A payer without a pay password, or not verified by real name, is sent to set it or
 * verify first; that screen answers under returnCode.
 */
public class PayerInfoQuery {

    private final Activity activity;
    private final String orgNo, userId, privateKey, publicKey;
    private final int returnCode;
    private final PayResultListener listener;

    public PayerInfoQuery(Activity activity, String orgNo, String userId, String payeeUserId, String payeeOrgNo,
                          String privateKey, String publicKey, int mode, int returnCode, PayResultListener listener) {
        this.activity = activity;
        this.orgNo = orgNo;
        this.userId = userId;
        this.privateKey = privateKey;
        this.publicKey = publicKey;
        this.returnCode = returnCode;
        this.listener = listener;
        // The queries go out here, after every field is set, because query reads privateKey and
        // the reply callbacks read publicKey and listener.
        query(userId, orgNo, json -> payer(new Gson().fromJson(json, UserInfoBean.class)));
        if (mode == 0) {
            query(payeeUserId, payeeOrgNo, json -> payee(new Gson().fromJson(json, MerchUserInfoBean.class)));
        }
    }

    private interface Reply {
        void on(String json);
    }

    private void query(String user, String org, Reply reply) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", user);
        params.put("orgNo", org);
        Map<String, String> signed = RequestParamsUtils.buildParams(params);
        RequestParamsUtils.sign(signed, privateKey);
        new ApiClient(new PayCallback() {
            @Override
            public void showErrMsg(String msg) {
                ResultUtils.showToast(activity, msg);
            }

            @Override
            public void showPayInfo(String json, int type) {
                // A reply that fails verification is dropped silently: it gets no toast and no
                // listener call.
                if (SignVerifier.verify(json, publicKey)) {
                    reply.on(json);
                }
            }
        }).getUserInfo(activity.getApplicationContext(), signed, 1);
    }

    private void payer(UserInfoBean payer) {
        // "10000" is the success code; any other code shows the server's message and returns
        // before the listener hears anything.
        if (!"10000".equals(payer.getCode())) {
            ResultUtils.showToast(activity, payer.getMsg());
            return;
        }
        // The same bean goes to all three listener methods, in this order.
        listener.onPayerInfoLoaded(payer);
        listener.onUserInfoLoaded(payer);
        listener.onUserInfo(payer);
        // The pay-password check comes first, so a payer lacking both a password and real-name
        // details is sent only to set the password on this call.
        if ("0".equals(payer.getPayPwd())) {
            start(JK_SetPayPassWordActivity.class);
        } else if (payer.getIdCardName() == null || payer.getIdCardName().isEmpty()
                || payer.getIdCardNo() == null || payer.getIdCardNo().isEmpty()) {
            start(JK_RealNameAuthenticationActivity.class);
        }
    }

    private void payee(MerchUserInfoBean payee) {
        // Any code but "10000" is reported with a fixed message instead of the server's.
        if (!"10000".equals(payee.code)) {
            ResultUtils.showToast(activity, "收款用户不存在");
            return;
        }
        listener.onMerchantInfoLoaded(payee);
        listener.onMerchUserInfoLoaded(payee);
        listener.onMerchUserInfo(payee);
    }

    private void start(Class<? extends Activity> screen) {
        Intent intent = new Intent(activity, screen);
        intent.putExtra("orgNo", orgNo);
        intent.putExtra("userId", userId);
        intent.putExtra("private_key", privateKey);
        intent.putExtra("public_Key", publicKey);
        intent.putExtra("returnCode", returnCode);
        // returnCode is both an extra and the request code, so the calling screen's
        // onActivityResult receives the answer under it.
        activity.startActivityForResult(intent, returnCode);
    }
}
