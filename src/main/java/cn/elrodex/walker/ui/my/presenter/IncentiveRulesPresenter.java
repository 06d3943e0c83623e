/*
 * Fetches the incentive rule list for an enterprise and station and hands it to the view. The
 * presenter is generic in its view type, so any view that extends IIncentiveRulesView can be
 * attached and receives the same success and failure callbacks.
 */
package cn.elrodex.walker.ui.my.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.ui.my.IMyHttpAPI;
import cn.elrodex.walker.ui.my.model.IncentiveRules;
import cn.elrodex.walker.ui.my.view.IIncentiveRulesView;

import io.reactivex.Observable;

import java.util.List;

public class IncentiveRulesPresenter<V extends IIncentiveRulesView> extends BaseMVPPresenter<V> {
    public void getIncentiveRules(String enterpriseId, String stationId, Context context){
        // Both ids are passed straight to the API, and the response is a flat list without paging.
        Observable<HttpBean<List<IncentiveRules>>> observable = getRequest(IMyHttpAPI.class).getIncentiveRules(enterpriseId,stationId);
        toSubscriber(observable, new BaseSubscriber<List<IncentiveRules>>(context,true) {
            @Override
            public void onNext(List<IncentiveRules> incentiveRules) {
                if (getView() != null){
                    // The list is forwarded as received, only when a view is attached.
                    getView().getIncentiveRulesSuccess(incentiveRules);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                // super.onError runs first; then only the exception message goes to the view.
                super.onError(ex);
                if (getView() != null){
                    getView().getIncentiveRulesFailed(ex.getMsg());
                }
            }
        });
    }
}
