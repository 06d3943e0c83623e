/*
 * Loads one page of a user's recharge history and reports it to an IRechargeOrderView.
 * getRechargeOrderList sends enterpriseId and userId in the request body and the page number and
 * size as query parameters through IMyHttpAPI.getRechargeOrderList. It then passes the observable
 * to toListSubscriber with an anonymous BaseSubscriber. The page number decides whether success
 * and failure are reported as a refresh or a load-more, and reaching the reported total page ends
 * paging.
 */
package cn.elrodex.walker.ui.mall.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.BaseListBean;
import cn.elrodex.walker.http.utils.HttpListBean;
import cn.elrodex.walker.model.RechargeOrderBean;
import cn.elrodex.walker.ui.my.IMyHttpAPI;
import cn.elrodex.walker.ui.my.view.IRechargeOrderView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class RechargeOrderPresenter extends BaseMVPPresenter<IRechargeOrderView> {

    /**
     * pageNum is final because the anonymous subscriber reads it when the response or error
     * arrives.
     */
    public void getRechargeOrderList(String enterpriseId, String userId, final int pageNum, int pageSize, Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("enterpriseId", enterpriseId);
        map.put("userId", userId);
        Observable<HttpListBean<RechargeOrderBean>> observable = getRequest(IMyHttpAPI.class).getRechargeOrderList(map,pageNum,pageSize);
        toListSubscriber(observable, new BaseSubscriber<BaseListBean<RechargeOrderBean>>(context, false) {
            @Override
            public void onNext(BaseListBean<RechargeOrderBean> baseBean) {
                super.onNext(baseBean);
                if (getView() != null) {
                    // Page 1 reports through onRefreshSuccess and any other page through
                    // onLoadMoreSuccess, so paging must start at 1 for the refresh path to be
                    // taken.
                    if (pageNum == 1) {
                        getView().onRefreshSuccess(baseBean.getList());
                    } else {
                        getView().onLoadMoreSuccess(baseBean.getList());
                    }
                    // This is an equality test: pageNum 3 with totalPage 3 calls onLoadMoreEnd,
                    // and a single-page result (pageNum 1, totalPage 1) gets both onRefreshSuccess
                    // and onLoadMoreEnd. A pageNum above totalPage does not trigger it.
                    if (pageNum == baseBean.getTotalPage()) {
                        getView().onLoadMoreEnd();
                    }
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    if (pageNum == 1) {
                        // On the first page, code 1008 goes to onRefreshNoData and any other code
                        // to onRefreshFail. Later pages call onLoadMoreFail whatever the code.
                        if (ex.getCode() == 1008){
                            getView().onRefreshNoData();
                        }else {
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
