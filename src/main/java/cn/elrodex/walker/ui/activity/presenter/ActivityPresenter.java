/*
 * Loads the activity list for a month, enterprise and station, and sends the list to IActivityView
 * on success or the error message on failure. The three arguments go into a request map that is
 * passed to IActivityHttpAPI, and the anonymous BaseSubscriber forwards the outcome.
 */
package cn.elrodex.walker.ui.activity.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.ActivityModel;
import cn.elrodex.walker.ui.activity.IActivityHttpAPI;
import cn.elrodex.walker.ui.activity.view.IActivityView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityPresenter extends BaseMVPPresenter<IActivityView> {

    public void getActivityList(String month, String enterpriseId, final String stationId, final Context context){
        // The keys enterpriseId, month and stationId must match what the endpoint reads. A null
        // argument is still put into the map, as a null value.
        Map<String,Object> param = new HashMap();
        param.put("enterpriseId",enterpriseId);
        param.put("month",month);
        param.put("stationId",stationId);
        Observable<HttpBean<List<ActivityModel>>> observable = getRequest(IActivityHttpAPI.class).getActivityList(param);
        // Unlike ActivityDetailsPresenter, this subscriber is built with false as its second
        // argument.
        toSubscriber(observable, new BaseSubscriber<List<ActivityModel>>(context,false) {
            @Override
            public void onNext(List<ActivityModel> activityModelBaseListBean) {
                super.onNext(activityModelBaseListBean);
                if (getView() != null) {
                    getView().getActivityListSuccess(activityModelBaseListBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getActivityListFailed(ex.getMsg());
                }
            }
        });
    }
}
