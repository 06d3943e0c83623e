/*
 * Builds the request with getRequest for IActivityHttpAPI and hands it to toSubscriber along with
 * a BaseSubscriber. Each of that subscriber's callbacks runs the base handling first and then
 * forwards the result to the view if one is attached.
 */
package cn.elrodex.walker.ui.activity.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.ActivityDetialsBean;
import cn.elrodex.walker.ui.activity.IActivityHttpAPI;
import cn.elrodex.walker.ui.activity.view.ITimeDiscountDetailsView;

import io.reactivex.Observable;

/**
 * Loads one activity by its String id and reports it or the error message to
 * ITimeDiscountDetailsView.
 */
public class TimeDiscountDetailsPresenter extends BaseMVPPresenter<ITimeDiscountDetailsView> {

    public void getActivityDetails(String activityId, Context context) {
        Observable<HttpBean<ActivityDetialsBean>> observable = getRequest(IActivityHttpAPI.class).getActivityDetails(activityId);
        toSubscriber(observable, new BaseSubscriber<ActivityDetialsBean>(context, true) {
            @Override
            public void onNext(ActivityDetialsBean bean) {
                // super runs first, so the base class's own handling happens before the view is
                // told.
                super.onNext(bean);
                // The view may have been detached by the time the response arrives, so the
                // callback checks getView and drops the result if it is null.
                if (getView() != null) {
                    getView().getActivityDetialsSuccess(bean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // Only the message text from the ApiException reaches the view.
                    getView().getActivityDetialsFailed(ex.getMsg());
                }
            }
        });
    }
}
