/*
 * Presenters share one piece of state, the view set by attachView and cleared by detachView.
 * Callbacks that arrive after the screen is gone must therefore check getView for null. The
 * request helpers get a service from HttpManager's companion and subscribe on io threads, with
 * results delivered on the main thread. The Flowable overloads hand the raw envelope to the
 * subscriber, while the Observable overloads unwrap it first.
 */
package cn.elrodex.walker.base;

import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.HttpConvertFunction;
import cn.elrodex.walker.http.HttpPageSubscriber;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.main.HttpManager;
import cn.elrodex.walker.http.utils.BaseListBean;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.http.utils.HttpListBean;
import cn.elrodex.walker.http.utils.HttpPageBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the view while it is attached and runs requests: on io threads, answered on the main
 * thread.
 */
public abstract class BaseMVPPresenter<V> {

    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    /**
     * The attached view, or null once it has gone.
     */
    public V getView() {
        return mView;
    }

    public <T> T getRequest(Class<T> service) {
        return HttpManager.Companion.getRequest(service);
    }

    public <T> void toSubscriber(Flowable<HttpBean<T>> flowable, HttpSubscriber<T> subscriber) {
        // subscribeOn puts the upstream work on the io pool, and observeOn delivers onNext and
        // onError on the main thread so the subscriber may touch views.
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public <T> void toSubscriber(Flowable<HttpPageBean<T>> flowable, HttpPageSubscriber<T> subscriber) {
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The subscriber gets the unwrapped data, or an ApiException.
     */
    public <T> void toSubscriber(Observable<HttpBean<T>> observable, BaseSubscriber<T> subscriber) {
        // map comes before onErrorResumeNext, so a failure thrown while unwrapping the envelope
        // passes through HttpResultFunc along with upstream errors.
        observable.map(new HttpConvertFunction.HttpConvertDataFunction<T>())
                .onErrorResumeNext(new HttpConvertFunction.HttpResultFunc<T>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public <T> void toListSubscriber(Observable<HttpListBean<T>> observable, BaseSubscriber<BaseListBean<T>> subscriber) {
        // Same chain with the list converter, so the subscriber receives the BaseListBean page
        // (list and total pages) instead of the envelope.
        observable.map(new HttpConvertFunction.HttpConvertListFunction<T>())
                .onErrorResumeNext(new HttpConvertFunction.HttpResultFunc<BaseListBean<T>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
