/*
 * Opens the transaction-detail web page in TitleWebActivity, passing its address and the 交易明细
 * title as the loadUrl and urlTitle extras.
 */
package cn.elrodex.walker.ui.my.controller;

import android.app.Activity;
import android.content.Intent;

import cn.elrodex.walker.http.utils.HttpHeaderUtil;
import cn.elrodex.walker.ui.home.TitleWebActivity;

/**
 * Balance transactions: the web page for the user, with the balance shown in the Mine tab.
 */
public class TransDetailActivity extends TitleWebActivity {

    public static void openActivity(Activity activity, String enterpriseId, String userId, String amount) {
        Intent intent = new Intent(activity, TransDetailActivity.class);
        // The query carries the enterprise, the user, the amount string as given and the token
        // that HttpHeaderUtil returns when openActivity runs.
        intent.putExtra("loadUrl", "https://static.app.example/appnew/pages/transDetail.html?enterpriseId=" + enterpriseId
                + "&userId=" + userId + "&amount=" + amount
                + "&token=" + HttpHeaderUtil.INSTANCE.getToken(activity));
        intent.putExtra("urlTitle", "交易明细");
        activity.startActivity(intent);
    }
}
