/*
 * Base RxJava Observer that shows an optional loading dialog from subscription until the first
 * item, completion or error, keeping the upstream Disposable in a CompositeDisposable that it
 * disposes at that point. On an ApiException carrying a login-invalid, login-timeout or
 * frozen-account code it opens MainActivity with a tab extra when a token is stored; any other
 * ApiException goes to the overridable onError(ApiException) hook.
 */
package cn.elrodex.walker.http;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.elrodex.walker.http.utils.DialogUtils;
import cn.elrodex.walker.http.utils.HttpHeaderUtil;
import cn.elrodex.walker.ui.main.MainActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseSubscriber<T> implements Observer<T> {

    private Context mContext;
    private CompositeDisposable mCompositeDisposable;

    private Dialog mHttpDialog;

    private boolean mIsShow;

    public BaseSubscriber(Context context, boolean isShow) {
        mContext = context;
        mIsShow = isShow;
        // No dialog is built without isShow and a non-null context, so the later show and cancel
        // calls guard against null.
        if (isShow) {
            if (context != null) {
                if (mHttpDialog == null) {
                    mHttpDialog = DialogUtils.createLoadingDialog(context, "请稍后");
                }
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        addDispose(d);
        if (mIsShow) {
            if (mHttpDialog != null) {
                mHttpDialog.show();
            }
        }
    }

    @Override
    public void onNext(T t) {
        // Disposing at the first item ends the subscription, so each request is treated as
        // yielding one response.
        dispose();
        if (mIsShow) {
            if (mHttpDialog != null) {
                mHttpDialog.cancel();
            }
        }
    }

    @Override
    public void onComplete() {
        dispose();
        if (mIsShow) {
            if (mHttpDialog != null) {
                mHttpDialog.cancel();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Calling onComplete first disposes and closes the dialog before the error is handled.
        onComplete();
        if (e != null) {
            e.printStackTrace();
        }
        if (e instanceof ApiException) {

            ApiException exception = (ApiException) e;
            if (exception.getCode() == ExceptionEngine.LOGIN_INVALID || exception.getCode() == ExceptionEngine.LOGIN_ITIEMOUT || exception.getCode() == ExceptionEngine.FREEZE) {
                // The redirect happens only while a token is stored; with no token a login-type
                // error is dropped without reaching the hook.
                if (!TextUtils.isEmpty(HttpHeaderUtil.INSTANCE.getToken(mContext))) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("switch_tab_key", 4100);
                    mContext.startActivity(intent);
                }
            } else {
                onError((ApiException) e);
            }
        }

    }

    protected void onError(ApiException e) {

    }

    public void addDispose(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }


    //dispose
    public void dispose() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }
}
