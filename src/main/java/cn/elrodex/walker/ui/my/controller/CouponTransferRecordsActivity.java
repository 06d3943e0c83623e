/*
 * Opens the coupon gifting records web page for one enterprise and user, in the titled web screen.
 */
package cn.elrodex.walker.ui.my.controller;

import android.content.Context;
import android.content.Intent;

import cn.elrodex.walker.http.utils.HttpHeaderUtil;
import cn.elrodex.walker.ui.home.TitleWebActivity;

/**
 * Coupon gifting history: the web page for the user.
 */
public class CouponTransferRecordsActivity extends TitleWebActivity {

    public static void openActivity(Context context, String enterpriseId, String userId) {
        Intent intent = new Intent(context, CouponTransferRecordsActivity.class);
        // The query carries the enterprise id, the user id and the stored login token from
        // HttpHeaderUtil, joined in as given.
        intent.putExtra("loadUrl", "https://static.coupon-host.example/appnew/pages/transferRecords.html?enterpriseId=" + enterpriseId
                + "&userId=" + userId
                + "&token=" + HttpHeaderUtil.INSTANCE.getToken(context));
        intent.putExtra("urlTitle", "转赠记录");
        context.startActivity(intent);
    }
}
