/*
 * Requests a lottery activity's details by activity id through IActivityHttpAPI rather than
 * IHomeHttpAPI. It reports the LotteryDetailsModel or the error message to ILotteryDetailsView.
 */
package cn.elrodex.walker.ui.activity.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.LotteryDetailsModel;
import cn.elrodex.walker.ui.activity.IActivityHttpAPI;
import cn.elrodex.walker.ui.activity.view.ILotteryDetailsView;

import io.reactivex.Observable;

public class LotteryDetailsPresenter extends BaseMVPPresenter<ILotteryDetailsView> {

    public void getLotteryDetails(String activityId, Context context) {
        Observable<HttpBean<LotteryDetailsModel>> observable = getRequest(IActivityHttpAPI.class).getLotteryDetails(activityId);
        // The subscriber is created with true, and each callback runs its super method before
        // touching the view.
        toSubscriber(observable, new BaseSubscriber<LotteryDetailsModel>(context, true) {
            @Override
            public void onNext(LotteryDetailsModel s) {
                super.onNext(s);
                // When getView() returns null, no view is attached and the result is dropped
                // without being stored anywhere.
                if (getView() != null) {
                    getView().getLotteryDetailsSuccess(s);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getLotteryDetailsFailed(ex.getMsg());
                }
            }
        });
    }

}
