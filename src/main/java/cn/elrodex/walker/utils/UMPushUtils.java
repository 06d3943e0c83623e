/*
 * Binds and removes this device's alias and tags on the Umeng push service through PushAgent. Each
 * method gets the PushAgent for the given context and starts an asynchronous call, returning
 * before the service answers. The callbacks only log or do nothing, so success or failure never
 * reaches the caller. ALIAS_TAG serves both as the alias type and as one of the tags bound by the
 * three-argument bindTags.
 */
package cn.elrodex.walker.utils;

import android.content.Context;
import android.util.Log;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.util.List;

public class UMPushUtils {

    //别名标签
    public static final String ALIAS_TAG = "elrodex";

    //设置别名
    public static void bindAlias(Context context, String alias) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        if (mPushAgent != null) {
            // The alias is registered under the ALIAS_TAG type. The callback body is empty, so the
            // outcome cannot be seen here.
            mPushAgent.setAlias(alias, ALIAS_TAG, new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {

                }
            });
        }
    }

    /**
     * 删除别名
     *
     * @param context 上下文
     * @param phone   手机号
     */
    public static void deleteAlias(Context context, String phone) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        if (mPushAgent != null) {
            // Removal passes the same ALIAS_TAG type that bindAlias registers with; the log line
            // reports only whether the call succeeded.
            mPushAgent.deleteAlias(phone, ALIAS_TAG, new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    Log.d("UMPushUtils", "Alias ID:" + phone + "，Alias Type:" + ALIAS_TAG + "，绑定状态：" + isSuccess);
                }
            });
        }
    }

    /**
     * 标签化绑定
     * @param context
     * @param enterpriseId
     * @param stationId
     */
    public static void bindTags(final Context context, final String enterpriseId, final String stationId) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        if (mPushAgent != null) {
            // Station, enterprise and ALIAS_TAG are added as three tags in one call, and the log
            // runs on any outcome because the success flag is not read.
            mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean b, ITagManager.Result result) {
                    Log.d("UMPushUtils", "addTags:" + stationId + "," + enterpriseId + "," + ALIAS_TAG);
                }
            }, stationId, enterpriseId, ALIAS_TAG);
        }
    }

    public static void deleteTags(Context context, final String tag) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        if (mPushAgent != null) {
            mPushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean b, ITagManager.Result result) {
                    Log.d("UMPushUtils", "addTags:" + tag);
                }
            }, tag);
        }
    }

    public static void bindTags(final Context context, final String tag) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        if (mPushAgent != null) {
            mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean b, ITagManager.Result result) {
                    Log.d("UMPushUtils", "addTags:" + tag);
                }
            }, tag);
        }
    }

    public static void deleteAllTags(final Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // The current tag list is read asynchronously. Once it arrives, each tag is removed with
        // its own deleteTags call, one request per tag, and no overall result is reported back.
        mPushAgent.getTagManager().getTags(new TagManager.TagListCallBack() {
            @Override
            public void onMessage(boolean isSuccess, List<String> result) {
                for (String tag : result) {
                    deleteTags(context, tag);
                }
            }
        });
    }
}
