/*
 * Presenter that requests a certified-info page for a user and certified config id via
 * getCertifiedConfigInfo and hands the page, or the ApiException message, to an
 * ICarCertEquityView.
 */
package cn.elrodex.walker.ui.home.persenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.ui.home.IHomeHttpAPI;
import cn.elrodex.walker.ui.home.model.CertifiedInfoPage;
import cn.elrodex.walker.ui.home.view.ICarCertEquityView;

import io.reactivex.Observable;

public class CarCertEquityPresenter extends BaseMVPPresenter<ICarCertEquityView> {

    public void getCarCertifiedInfoPage(Context context, String userId, String certifiedConfigId) {
        Observable<HttpBean<CertifiedInfoPage>> observable = getRequest(IHomeHttpAPI.class)
                .getCertifiedConfigInfo(userId, certifiedConfigId);
        toSubscriber(observable, new BaseSubscriber<CertifiedInfoPage>(context, true) {
            @Override
            public void onNext(CertifiedInfoPage data) {
                // super.onNext runs before the null check, so the base subscriber's own handling
                // happens even when getView() returns null and the view is skipped.
                super.onNext(data);
                if (getView() == null)
                    return;
                getView().getCarCertifiedInfoPageSuccess(data);
            }

            @Override
            protected void onError(ApiException ex) {
                // Same order on failure: the base handling of ex runs first, then the message goes
                // to the view if there is one.
                super.onError(ex);
                if (getView() == null)
                    return;

                getView().getCarCertifiedInfoPageFailed(ex.getMsg());
            }
        });
    }
}
