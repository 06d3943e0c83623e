/*
 * Subscribes to a Flowable with an optional loading dialog, shown on subscription and closed by
 * the first of onNext, onError or onComplete.
 */
package cn.elrodex.walker.http.utils;

import android.app.Dialog;
import android.content.Context;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Flowable subscriber that shows the loading dialog from subscription until the first reply or
 * error.
 */
public class BaseSubscriber<T> implements Subscriber<T> {

    private Dialog mDialog;

    public BaseSubscriber(Context context, boolean isShow) {
        if (isShow && context != null) {
            mDialog = DialogUtils.createLoadingDialog(context, "请稍后");
        }
    }

    @Override
    public void onSubscribe(Subscription s) {
        if (mDialog != null) {
            mDialog.show();
        }
        // Requests everything at once, so the source is never held back by backpressure.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
    }

    @Override
    public void onComplete() {
        dismissDialog();
    }

    private void dismissDialog() {
        // The isShowing check turns the calls after the first dismissal into no-ops.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
