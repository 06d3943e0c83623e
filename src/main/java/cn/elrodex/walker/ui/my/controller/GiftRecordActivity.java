/*
 * Opens the received-gifts web page in TitleWebActivity, passing its address and the 我的实物 title as
 * the loadUrl and urlTitle extras.
 */
package cn.elrodex.walker.ui.my.controller;

import android.content.Context;
import android.content.Intent;

import cn.elrodex.walker.http.utils.HttpHeaderUtil;
import cn.elrodex.walker.ui.home.TitleWebActivity;

/**
 * Received goods and gifts: the web page for the user.
 */
public class GiftRecordActivity extends TitleWebActivity {

    public static void openActivity(Context context, String enterpriseId, String userId) {
        Intent intent = new Intent(context, GiftRecordActivity.class);
        // The query carries the enterprise, the user and the token that HttpHeaderUtil returns at
        // the moment openActivity runs.
        intent.putExtra("loadUrl", "https://static.app.example/appnew/pages/giftRecord.html?enterpriseId=" + enterpriseId
                + "&userId=" + userId
                + "&token=" + HttpHeaderUtil.INSTANCE.getToken(context));
        intent.putExtra("urlTitle", "我的实物");
        context.startActivity(intent);
    }
}
