/*
 * Builds small result JSON strings and hands them back to the screen that started the current one.
 * The buildResult variants and buildSimpleResult delegate to buildOrderResult, and returnResult
 * delegates to sendResult. showToast shows a short toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/** What a payment screen hands back to the host: result code returnCode, extras resultCode and resultJson. */
public class ResultUtils {

    public static String buildResult(int code, String msg) {
        return buildOrderResult(code, msg, null);
    }

    public static String buildResult(int code, String msg, String orderNo) {
        return buildOrderResult(code, msg, orderNo);
    }

    public static String buildSimpleResult(int code, String msg) {
        return buildOrderResult(code, msg, null);
    }

    /**
     * Code 1, msg "ok" and orderNo "A1" give {"code":1,"msg":"ok","mOrderNo":"A1"}. Without an
     * order number the key is left out, and a null msg removes the msg key as well.
     */
    public static String buildOrderResult(int code, String msg, String orderNo) {
        try {
            JSONObject result = new JSONObject().put("code", code).put("msg", msg);
            if (orderNo != null) {
                result.put("mOrderNo", orderNo);
            }
            return result.toString();
        } catch (JSONException e) {
            // On a JSONException the caller still gets parseable JSON: an empty object.
            return "{}";
        }
    }

    /** Sets the result and closes the screen. */
    public static void sendResult(Activity activity, String json, int code, int returnCode) {
        Intent intent = new Intent();
        intent.putExtra("resultCode", code);
        intent.putExtra("resultJson", json);
        // returnCode becomes the activity result code, while code travels as the resultCode extra;
        // the result must be set before finish.
        activity.setResult(returnCode, intent);
        activity.finish();
    }

    public static void returnResult(Activity activity, String json, int code, int returnCode) {
        sendResult(activity, json, code, returnCode);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
