package cn.elrodex.walker.ui.my.controller;

import android.app.Activity;
import android.content.Intent;

import cn.elrodex.walker.http.utils.HttpHeaderUtil;
import cn.elrodex.walker.ui.home.TitleWebActivity;

/**
 * Points records: the web page for the user, with the points shown in the Mine tab.
 */
public class IntegalRecordActivity extends TitleWebActivity {

    public static void openActivity(Activity activity, String enterpriseId, String userId, String integralNum) {
        Intent intent = new Intent(activity, IntegalRecordActivity.class);
        intent.putExtra("loadUrl", "http://static.app.example/appnew/pages/integralRecord.html?enterpriseId=" + enterpriseId
                + "&userId=" + userId + "&integralNum=" + integralNum
                + "&token=" + HttpHeaderUtil.INSTANCE.getToken(activity));
        intent.putExtra("urlTitle", "积分明细");
        activity.startActivity(intent);
    }
}
