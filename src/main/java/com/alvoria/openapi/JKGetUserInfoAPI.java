package com.alvoria.openapi;

import android.content.Context;

import unnamed.UserInfoCache;

/** Gives the host the user signed in to the SDK, as the sign-in cached it. */
public class JKGetUserInfoAPI {

    private final Context context;

    private JKGetUserInfoAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static JKGetUserInfoAPI getInstance(Context context) {
        return new JKGetUserInfoAPI(context);
    }

    public void setClientCallback(IListener listener, Object params, int action) {
        String userInfo = UserInfoCache.getUserInfo(context);
        if (userInfo.isEmpty()) {
            listener.onError("未登录", action);
        } else {
            listener.onSuccess(userInfo, action);
        }
    }
}
