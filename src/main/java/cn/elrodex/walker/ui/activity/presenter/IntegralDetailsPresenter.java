/*
 * Loads one periodic integral activity by its string id via IHomeHttpAPI. It passes the
 * IntegralActivityBean or the error message to IIntegralDetailsView.
 */
package cn.elrodex.walker.ui.activity.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.ui.activity.view.IIntegralDetailsView;
import cn.elrodex.walker.ui.home.IHomeHttpAPI;
import cn.elrodex.walker.ui.home.model.IntegralActivityBean;

import io.reactivex.Observable;

public class IntegralDetailsPresenter extends BaseMVPPresenter<IIntegralDetailsView> {

    public void getIntegralDetails(String periodicIntegralActivityId,Context context){
        Observable<HttpBean<IntegralActivityBean>> observable = getRequest(IHomeHttpAPI.class).getIntegralDetails(periodicIntegralActivityId);
        // Built with true as the second argument, as in ActivityDetailsPresenter and
        // LotteryDetailsPresenter.
        toSubscriber(observable, new BaseSubscriber<IntegralActivityBean>(context,true) {
            @Override
            public void onNext(IntegralActivityBean integralActivityBean) {
                super.onNext(integralActivityBean);
                // The view is told only if getView() is non-null. The view methods keep the
                // spelling Detials, so renaming them means changing both the view interface and
                // these calls.
                if (getView() != null) {
                    getView().getIntegralDetialsSuccess(integralActivityBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getIntegralDetialsFailed(ex.getMsg());
                }
            }
        });
    }

}
