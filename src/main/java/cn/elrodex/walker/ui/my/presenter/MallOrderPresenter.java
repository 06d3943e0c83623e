/*
 * Loads one page of mall orders for a user and sends the result to an IMallOrderView, handling
 * page 1 as a refresh and later pages as load-more. The request map and paging arguments go to
 * IPayHttpAPI.getMallOrder. The resulting stream is passed to toListSubscriber, and the anonymous
 * subscriber reports success, empty, end of list or failure back to the view.
 */
package cn.elrodex.walker.ui.my.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.BaseListBean;
import cn.elrodex.walker.http.utils.HttpListBean;
import cn.elrodex.walker.model.MallOrderBean;
import cn.elrodex.walker.ui.my.view.IMallOrderView;
import cn.elrodex.walker.ui.pay.IPayHttpAPI;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MallOrderPresenter extends BaseMVPPresenter<IMallOrderView> {

    /**
     * 获取商城订单列表
     * @param context
     */
    public void getMallOrderList(final int convertSource, String enterpriseId, String stationId, String userId,String phoneNumber, final int pageNum, int pageSize, Context context) {
        // pageNum and pageSize are passed as separate arguments beside this map, not inside it,
        // and requestTerminal is sent as the constant 1.
        Map<String, Object> params = new HashMap<>();
        params.put("enterpriseId", enterpriseId);
        params.put("userId", userId);
        params.put("requestTerminal", 1);
        params.put("phoneNumber", phoneNumber);
        params.put("convertSource",convertSource);

        Observable<HttpListBean<MallOrderBean>> observable = getRequest(IPayHttpAPI.class).getMallOrder(params, pageNum, pageSize);

        toListSubscriber(observable, new BaseSubscriber<BaseListBean<MallOrderBean>>(context,false) {
            @Override
            public void onNext(BaseListBean<MallOrderBean> data) {
                super.onNext(data);
                if(getView()!=null){
                    // pageNum is final so the anonymous subscriber can read it. Page 1 is a
                    // refresh, where a null or empty list calls onRefreshNoData instead of
                    // onRefreshSuccess.
                    if (pageNum == 1) {
                        if (data.getList() == null || data.getList().size() == 0){
                            getView().onRefreshNoData();
                        }else {
                            getView().onRefreshSuccess(data.getList());
                        }
                    }else {
                        getView().onLoadMoreSuccess(data.getList());
                    }
                    // This check runs after either branch. With pageNum 3 and totalPage 3, the
                    // view gets onLoadMoreSuccess and then onLoadMoreEnd. A single-page result on
                    // page 1 gets both the refresh call and onLoadMoreEnd.
                    if (pageNum == data.getTotalPage()) {
                        getView().onLoadMoreEnd();
                    }
                }

            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if(getView()!=null){
                    // A failed first page is reported as a refresh failure, and any later page as
                    // a load-more failure.
                    if (pageNum == 1) {
                        getView().onRefreshFail();
                    }else {
                        getView().onLoadMoreFail();
                    }
                }

            }
        });
    }

}
