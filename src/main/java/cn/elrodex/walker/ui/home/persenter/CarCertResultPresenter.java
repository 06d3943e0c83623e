/*
 * Presenter that fetches one car certification result for a station, user and enterprise and
 * forwards it, or the ApiException message, to an ICarCertResultView.
 */
package cn.elrodex.walker.ui.home.persenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.ui.home.IHomeHttpAPI;
import cn.elrodex.walker.ui.home.model.CarCertResult;
import cn.elrodex.walker.ui.home.view.ICarCertResultView;

import io.reactivex.Observable;

public class CarCertResultPresenter extends BaseMVPPresenter<ICarCertResultView> {

    public void getCarCertResult(Context context, String stationId, String userId, String enterpriseId) {
        // The method takes stationId, userId, enterpriseId but the API call takes userId,
        // enterpriseId, stationId; keep this mapping if either signature changes.
        Observable<HttpBean<CarCertResult>> observable = getRequest(IHomeHttpAPI.class).getCarCertResult(userId, enterpriseId, stationId);
        // This subscriber is built with false, unlike the true passed by most other presenters
        // here.
        toSubscriber(observable, new BaseSubscriber<CarCertResult>(context, false) {
            @Override
            public void onNext(CarCertResult data) {
                super.onNext(data);
                if (getView() == null)
                    return;
                getView().getCarCertResultSuccess(data);
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() == null)
                    return;
                getView().getCarCertResultFailed(ex.getMsg());
            }
        });
    }
}
