// Stand-in for UnionPay (UPPayAssistEx): no UnionPay app is installed here, so nothing is paid.
package com.unionpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class UPPayAssistEx {

    public static final int PLUGIN_NOT_FOUND = -1;
    private static final String NOT_INSTALLED = "未安装银联支付控件，未完成支付";

    /** Like the SDK without its plugin, it tells the user that the UnionPay plugin is not installed. */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        Toast.makeText(context, NOT_INSTALLED, Toast.LENGTH_LONG).show();
        return PLUGIN_NOT_FOUND;
    }

    public static int startSEPay(Context context, String spId, String sysProvider, String orderInfo, String mode, String seType) {
        return startPay(context, spId, sysProvider, orderInfo, mode);
    }

    public static void getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onError(null, null, "01", "UnionPay app not installed"));
    }
}
