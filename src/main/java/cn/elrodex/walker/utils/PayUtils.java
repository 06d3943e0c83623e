package cn.elrodex.walker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alvoria.activity.JK_CardBagActivity;
import com.alvoria.activity.JK_QuickPayOrderMentActivity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Opens the JK payment SDK for the signed-in user: its result comes back to the calling activity
 * under the request code given, as result code with extras resultCode and resultJson.
 */
public class PayUtils {

    /** Scan to pay: the quick (bank card) payment, answering returnCode. */
    public static void payScan(Context context, String userId, String orgNo, int returnCode) {
        Intent intent = new Intent(context, JK_QuickPayOrderMentActivity.class);
        intent.putExtra("payOrgNo", orgNo);
        intent.putExtra("payUserId", userId);
        intent.putExtra("returnCode", returnCode);
        start(context, keys(intent), returnCode);
    }

    /** Pay code: the card bag, whose cards show their pay codes. */
    public static void payCode(Context context, String userId, String orgNo, int requestCode) {
        Intent intent = new Intent(context, JK_CardBagActivity.class);
        intent.putExtra("orgNo", orgNo);
        intent.putExtra("userId", userId);
        start(context, keys(intent), requestCode);
    }

    private static Intent keys(Intent intent) {
        return intent.putExtra("private_key", ConstantUtils.VALUE_STRING_GS_PRIVATE_KEY)
                .putExtra("public_Key", publicKey(ConstantUtils.VALUE_STRING_GS_PUBLIC_KEY));
    }

    /** The shipped key, or the one in the file the jkpay.publicKeyFile setting names (a stand-in server's). */
    public static String publicKey(String shipped) {
        String file = System.getProperty("jkpay.publicKeyFile");
        try {
            return file == null ? shipped : new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return shipped;
        }
    }

    private static void start(Context context, Intent intent, int requestCode) {
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
