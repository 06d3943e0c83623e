/*
 * Backs an incentives screen with two independent requests. getMyCentivesResult loads an
 * IncentiveBalance for an enterprise, station and user. getUserFlowmeterList pages through
 * IncentivesList records and uses the requested page number to choose between refresh and
 * load-more view callbacks. Both requests use BaseSubscriber and forward results only while a view
 * is attached.
 */
package cn.elrodex.walker.ui.my.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.BaseListBean;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.http.utils.HttpListBean;
import cn.elrodex.walker.model.IncentiveBalance;
import cn.elrodex.walker.model.IncentivesList;
import cn.elrodex.walker.ui.my.IMyHttpAPI;
import cn.elrodex.walker.ui.my.view.IIncentivesListView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class IncentivesListPresenter extends BaseMVPPresenter<IIncentivesListView> {
    public void getMyCentivesResult(Context context, String enterpriseId, String stationId, String userId) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("enterpriseId", enterpriseId);
        requestParams.put("stationId", stationId);
        requestParams.put("userId", userId);
        // The three ids travel in one map to incentiveFind, and the single IncentiveBalance result
        // goes to the view unchanged.
        Observable<HttpBean<IncentiveBalance>> observable = getRequest(IMyHttpAPI.class).incentiveFind(requestParams);
        toSubscriber(observable, new BaseSubscriber<IncentiveBalance>(context, false) {
            @Override
            public void onNext(IncentiveBalance s) {
                super.onNext(s);
                if (getView() != null) {
                    getView().getIncentiveBalanceSuccess(s);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // On failure, only the message reaches the view.
                    getView().getIncentiveBalanceFailed(ex.getMsg());
                }
            }
        });
    }

    public void getUserFlowmeterList(String enterpriseId, String stationId, String userId, int pageNum, int pageSize, Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("enterpriseId", enterpriseId);
        map.put("userId", userId);
        // Paging values are passed as separate arguments to getUserFlowmeterList, next to the map.
        Observable<HttpListBean<IncentivesList>> observable = getRequest(IMyHttpAPI.class).getUserFlowmeterList(map, pageNum, pageSize);
        toListSubscriber(observable, new BaseSubscriber<BaseListBean<IncentivesList>>(context, false) {

            @Override
            public void onNext(BaseListBean<IncentivesList> bean) {
                super.onNext(bean);
                if (getView() != null) {
                    // An empty first page still goes to onRefreshSuccess. In this method,
                    // onRefreshNoData is reached only from the error branch below.
                    if (pageNum == 1) {
                        getView().onRefreshSuccess(bean.getList());
                    } else {
                        getView().onLoadMoreSuccess(bean.getList());
                    }
                    // With totalPage 4, only the response for page 4 calls onLoadMoreEnd. A
                    // one-page result calls onRefreshSuccess and then onLoadMoreEnd.
                    if (pageNum == bean.getTotalPage()) {
                        getView().onLoadMoreEnd();
                    }
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    if (pageNum == 1) {
                        // On page 1, an ApiException with code 1008 goes to onRefreshNoData and
                        // any other code goes to onRefreshFail. On later pages the code is ignored
                        // and onLoadMoreFail is always called.
                        if (ex.getCode() == 1008){
                            getView().onRefreshNoData();
                        }else{
                            getView().onRefreshFail();
                        }
                    } else {
                        getView().onLoadMoreFail();
                    }
                }
            }

        });

    }
}
