/*
 * Fetches the details of one order by its number and hands them, or the failure message, to an
 * IMallPaySuccessView.
 */
package cn.elrodex.walker.ui.mall.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.OrderDetailsBean;
import cn.elrodex.walker.ui.gas.IGasHttpAPI;
import cn.elrodex.walker.ui.mall.view.IMallPaySuccessView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MallPaySuccessPresenter extends BaseMVPPresenter<IMallPaySuccessView> {

    /**
     * 获取订单详情
     *
     * @param orderNo 订单号
     * @param context 上下文
     */
    public void requestOrderDetialsTask(String orderNo, Context context) {

        // The order number is wrapped in a single-entry map because the gas API's receipt call
        // takes a map.
        Map map = new HashMap();
        map.put("orderNo", orderNo);

        // Order details come from the gas API's receipt endpoint, not from the mall API.
        Observable<HttpBean<OrderDetailsBean>> omservable = getRequest(IGasHttpAPI.class).getPosReceipts(map);

        toSubscriber(omservable, new BaseSubscriber<OrderDetailsBean>(context, true) {
            @Override
            public void onNext(OrderDetailsBean orderDetailsBean) {
                super.onNext(orderDetailsBean);
                if (getView() != null) {
                    getView().getOrderDetailsSuccess(orderDetailsBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {

                    // Only the error message is passed on; the exception's code is dropped here.
                    getView().getOrderDetailsFail(ex.getMsg());
                }
            }
        });
    }
}
