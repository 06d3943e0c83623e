/*
 * Opens the car-wash coupon web page in a titled web screen, giving the page the enterprise, the
 * user and the stored token in its query string.
 */
package cn.elrodex.walker.ui.my.controller;

import android.content.Context;
import android.content.Intent;

import cn.elrodex.walker.http.utils.HttpHeaderUtil;
import cn.elrodex.walker.ui.home.TitleWebActivity;

/**
 * Car-wash coupons: the web page for the user. Pages that link to STATIC_URL open this screen.
 */
public class WashCounponActivity extends TitleWebActivity {

    /**
     * Not final; openActivity reads it each time it is called.
     */
    public static String STATIC_URL = "https://static.coupon-host.example/appnew/pages/washCoupon.html";

    public static void openActivity(Context context, String enterpriseId, String userId) {
        Intent intent = new Intent(context, WashCounponActivity.class);
        // The token comes from HttpHeaderUtil for this context at the time of the call.
        intent.putExtra("loadUrl", STATIC_URL + "?enterpriseId=" + enterpriseId + "&userId=" + userId
                + "&token=" + HttpHeaderUtil.INSTANCE.getToken(context));
        intent.putExtra("urlTitle", "洗车券");
        context.startActivity(intent);
    }
}
