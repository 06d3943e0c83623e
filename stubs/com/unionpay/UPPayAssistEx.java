// Stand-in for UnionPay (UPPayAssistEx): no UnionPay app is installed here, so nothing is paid.
package com.unionpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UPPayAssistEx {

    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }

    public static int startSEPay(Context context, String spId, String sysProvider, String orderInfo, String mode, String seType) {
        return PLUGIN_NOT_FOUND;
    }

    public static void getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onError(null, null, "01", "UnionPay app not installed"));
    }
}
