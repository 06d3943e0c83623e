/*
 * Dispatches a single-object response by its code: 200 and 201 hand result.data to onSuccess, the
 * login and frozen codes redirect to MainActivity only while a token is stored, and other codes go
 * to onFail with the server's text. Errors from the stream also end in onFail, with
 * VALUE_INT_SYSTEM_ERROR as the code. Subclasses override the two empty callbacks.
 */
package cn.elrodex.walker.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.http.utils.HttpHeaderUtil;
import cn.elrodex.walker.ui.main.MainActivity;
import cn.elrodex.walker.utils.LogUtils;

/**
 * description: 用于判断请求结果
 */
public class HttpSubscriber<T> extends cn.elrodex.walker.http.utils.BaseSubscriber<HttpBean<T>> {

    /**
     * Code 0 marks failures raised by onError rather than by a server status; it is public, so
     * subclasses can compare against it.
     */
    public static final int VALUE_INT_SYSTEM_ERROR = 0;

    private Context mContext;

    public HttpSubscriber(Context context, boolean isShow) {
        super(context, isShow);
        this.mContext = context;
    }

    @Override
    public void onNext(HttpBean<T> result) {
        super.onNext(result);
        if (result == null) return;
        switch (result.code) {
            case ExceptionEngine.SUCC: // 返回成功码
            case ExceptionEngine.SUCC_IMAGE: // 图片返回成功码
                onSuccess(result.data);
                break;
            case ExceptionEngine.LOGIN_INVALID:
            case ExceptionEngine.LOGIN_ITIEMOUT:
            case ExceptionEngine.FREEZE:// 登录失效，跳转
                // Without a stored token the login-type code is dropped: neither onSuccess nor
                // onFail runs.
                if (!TextUtils.isEmpty(HttpHeaderUtil.INSTANCE.getToken(mContext))) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("switch_tab_key", 4100);
                    mContext.startActivity(intent);
                }
                break;
            default:
                String s = result.msg;
                if (TextUtils.isEmpty(s)) {
                    s = result.message;
                }
                // The text passed on is msg, or message when msg is null or empty.
                onFail(result.code, s);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        onFail(VALUE_INT_SYSTEM_ERROR, "网络异常，请重试~");
        LogUtils.e("查看网络错误", "----------------------" + e.getLocalizedMessage());
        LogUtils.e("查看网络错误", "----------------------" + e.getMessage());
    }

    @Override
    public void onComplete() {
        super.onComplete();
    }

    public void onSuccess(T obj) {

    }

    public void onFail(int code, String msg) {

    }

}
