// Stand-in for JPush's result receiver (JPushMessageReceiver); no JPush service here calls it.
package cn.jpush.android.service;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

public class JPushMessageReceiver {

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
