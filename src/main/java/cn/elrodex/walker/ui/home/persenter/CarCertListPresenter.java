/*
 * Presenter that loads the list of certified entries for an enterprise and station and passes the
 * list, or the ApiException message, to an ICarCertListView.
 */
package cn.elrodex.walker.ui.home.persenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.ui.home.IHomeHttpAPI;
import cn.elrodex.walker.ui.home.model.CertifiedList;
import cn.elrodex.walker.ui.home.view.ICarCertListView;

import io.reactivex.Observable;

import java.util.List;

public class CarCertListPresenter extends BaseMVPPresenter<ICarCertListView> {

    public void getCarCertifiedList(Context context, String enterpriseId, String stationId) {
        // Arguments reach the API in the order received, enterpriseId then stationId.
        Observable<HttpBean<List<CertifiedList>>> observable = getRequest(IHomeHttpAPI.class).getCarCertifiedList(enterpriseId, stationId);
        toSubscriber(observable, new BaseSubscriber<List<CertifiedList>>(context, true) {
            @Override
            public void onNext(List<CertifiedList> data) {
                super.onNext(data);
                // The view is called only when getView() is non-null; super.onNext has already run
                // either way.
                if (getView() != null) {
                    getView().getCarCertListSuccess(data);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                // On failure only the ApiException's message is forwarded, after the base onError
                // has seen the whole exception.
                super.onError(ex);
                if (getView() != null) {
                    getView().getCarCertListFailed(ex.getMsg());
                }
            }
        });
    }
}
