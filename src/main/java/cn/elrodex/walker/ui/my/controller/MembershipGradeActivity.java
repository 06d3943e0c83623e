/*
 * Opens the member-grade web page in TitleWebActivity, passing its address and the 会员等级 title as
 * the loadUrl and urlTitle extras.
 */
package cn.elrodex.walker.ui.my.controller;

import android.app.Activity;
import android.content.Intent;

import cn.elrodex.walker.http.utils.HttpHeaderUtil;
import cn.elrodex.walker.ui.home.TitleWebActivity;

/**
 * Member grade: the web page for the user and the grade configuration.
 */
public class MembershipGradeActivity extends TitleWebActivity {

    public static void openActivity(Activity activity, String enterpriseId, String userId, int gradeConfigId) {
        Intent intent = new Intent(activity, MembershipGradeActivity.class);
        // The query carries the enterprise, the user, the grade configuration id and the token
        // that HttpHeaderUtil returns when openActivity runs.
        intent.putExtra("loadUrl", "https://static.app.example/appnew/pages/memberGrade.html?enterpriseId=" + enterpriseId
                + "&userId=" + userId + "&gradeConfigId=" + gradeConfigId
                + "&token=" + HttpHeaderUtil.INSTANCE.getToken(activity));
        intent.putExtra("urlTitle", "会员等级");
        activity.startActivity(intent);
    }
}
