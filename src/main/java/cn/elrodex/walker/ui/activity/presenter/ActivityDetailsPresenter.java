/*
 * Fetches one activity's details by its integer id and hands either the result or the error
 * message to the attached IActivityDetailsView. The request is built from IHomeHttpAPI, and
 * toSubscriber connects it to an anonymous BaseSubscriber whose callbacks report the outcome.
 */
package cn.elrodex.walker.ui.activity.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.ActivityDetialsBean;
import cn.elrodex.walker.ui.activity.view.IActivityDetailsView;
import cn.elrodex.walker.ui.home.IHomeHttpAPI;

import io.reactivex.Observable;

public class ActivityDetailsPresenter extends BaseMVPPresenter<IActivityDetailsView> {

    public void getActivityDetails(int enterpriseActivityId, final Context context){
        Observable<HttpBean<ActivityDetialsBean>> observable = getRequest(IHomeHttpAPI.class).getActivityDetails(enterpriseActivityId);
        toSubscriber(observable, new BaseSubscriber<ActivityDetialsBean>(context,true) {
            @Override
            public void onNext(ActivityDetialsBean activityModel) {
                super.onNext(activityModel);
                // getView() can return null when no view is attached, so both callbacks check it
                // before reporting. The super method runs first either way.
                if (getView() != null) {
                    getView().getActivityDetialsSuccess(activityModel);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getActivityDetialsFailed(ex.getMsg());
                }
            }
        });
    }

}
