package com.jalberen.walker.utils;

import android.app.Activity;
import android.content.Intent;

import cn.elrodex.walker.general.Config;

import com.alvoria.activity.JKLibTowardsHimPayMentActivity;
import com.alvoria.activity.RechargeActivity;

/**
 * Opens the JK SDK's screens for this app; each answers the request code with its result JSON
 * (extra resultJson).
 */
public class PayUtils {

    private static final String PRIVATE_KEY = "YOUR_RSA_PRIVATE_KEY";
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCdxclZeyPrY2HRGLr4/GPC5LytbaqlfMsQgPiC7LEugvl+ByigARmY6OUK2JRoxktc1gvycaVC1r0GlPidw0Ctyz3JCMH4JUAQMm16r1gKCIqo4sR3IdW81E7KI7F9RoLsqiH0ScdLrhB6MozX6OrtlsukFbJLnC5/5zPdN2/SdQIDAQAB";

    /** Pays the merchant (mchNo of agentId) from the user's balance, behind the payment password. */
    public static void toDoPay(Activity activity, String privateKey, String publicKey, String agentId, String mchNo, String orderId,
                               String amount, String token, String userId, String title, String remark, int requestCode) {
        // The payer is userId under the registered organisation, and the payee is mchNo under
        // agentId. The amount is passed on as the string given, unchanged.
        Intent intent = new Intent(activity, JKLibTowardsHimPayMentActivity.class);
        intent.putExtra("payOrgNo", new Config(activity).getRegisterOgrNo());
        intent.putExtra("payUserId", userId);
        intent.putExtra("receivablesPayOrgNo", agentId);
        intent.putExtra("receivablesPayUserId", mchNo);
        intent.putExtra("mOrderNo", orderId);
        intent.putExtra("payMoney", amount);
        intent.putExtra("private_key", privateKey);
        intent.putExtra("public_Key", publicKey);
        // The request code is sent twice: once as the returnCode extra and once as the
        // startActivityForResult code.
        intent.putExtra("returnCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Recharges the user's balance. */
    public static void toRecharge(Activity activity, String userId, String token, int requestCode) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        intent.putExtra("orgNo", new Config(activity).getRegisterOgrNo());
        intent.putExtra("userId", userId);
        intent.putExtra("private_key", PRIVATE_KEY);
        // The stored public key goes through cn's PayUtils.publicKey before it is attached.
        intent.putExtra("public_Key", cn.elrodex.walker.utils.PayUtils.publicKey(PUBLIC_KEY));
        // Each recharge takes its order number from OrderIdUtils rather than from the caller.
        intent.putExtra("mOrderNo", OrderIdUtils.getOrderId());
        intent.putExtra("returnCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }
}
