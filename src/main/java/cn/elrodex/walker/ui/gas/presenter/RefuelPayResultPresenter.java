/*
 * Loads what follows a refuel payment for IRefuelPayView.IRefuelPayResultView: order details by
 * number, the reward choices tied to that order, and the claim of one of them. Each method builds
 * its request and gets a proxy from getRequest, IGasHttpAPI for details and IHomeHttpAPI for
 * rewards. It then passes the request to toSubscriber with a BaseSubscriber that forwards to the
 * view only when getView() is non-null. The class holds no fields, so the caller must carry the
 * order number and key into every call, and key is sent as orderType in both reward requests.
 */
package cn.elrodex.walker.ui.gas.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.OrderDetailsBean;
import cn.elrodex.walker.ui.gas.IGasHttpAPI;
import cn.elrodex.walker.ui.gas.view.IRefuelPayView;
import cn.elrodex.walker.ui.home.IHomeHttpAPI;
import cn.elrodex.walker.ui.home.model.ConsumptionRewardsBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefuelPayResultPresenter extends BaseMVPPresenter<IRefuelPayView.IRefuelPayResultView> {


    /**
     * Posts orderNo in a map to getPosReceipts. Both detail methods report through
     * getOrderDetailsSuccess and getOrderDetailsFail, so the view cannot tell from the callback
     * which request answered.
     */
    public void requestOrderDetialsTask(String orderNo, final Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);   //订单编号
        Observable<HttpBean<OrderDetailsBean>> observable = getRequest(IGasHttpAPI.class).getPosReceipts(map);
        toSubscriber(observable, new BaseSubscriber<OrderDetailsBean>(context, true) {
            @Override
            public void onNext(OrderDetailsBean posOrderDetialsResponse) {
                super.onNext(posOrderDetialsResponse);
                if (getView() != null) {

                    getView().getOrderDetailsSuccess(posOrderDetialsResponse);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {

                    getView().getOrderDetailsFail(ex.getMsg());
                }
            }
        });
    }
    /**
     * Passes orderNo straight to getOrderDetials instead of in a map, and reuses the same view
     * callbacks as requestOrderDetialsTask.
     */
    public void getWalkerOrderDetialsTask(String orderNo, final Context context) {

        Observable<HttpBean<OrderDetailsBean>> observable = getRequest(IGasHttpAPI.class).getOrderDetials(orderNo);
        toSubscriber(observable, new BaseSubscriber<OrderDetailsBean>(context, true) {
            @Override
            public void onNext(OrderDetailsBean posOrderDetialsResponse) {
                super.onNext(posOrderDetialsResponse);
                if (getView() != null) {

                    getView().getOrderDetailsSuccess(posOrderDetialsResponse);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {

                    getView().getOrderDetailsFail(ex.getMsg());
                }
            }
        });
    }
    /**
     * 选择battle 获取
     */
    public void chooseTheirOwnPriceData(final Context context, final String orderID, final int key) {


        final HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("orderNo", orderID);
        requestParams.put("orderType", key);
        Observable<HttpBean<List<ConsumptionRewardsBean>>> observable = getRequest(IHomeHttpAPI.class).chooseTheirOwnPriceData(requestParams);
        // This subscriber is built with false, where every other subscriber in this class uses
        // true. The reward list goes unchanged to getAwardSuccess.
        toSubscriber(observable, new BaseSubscriber<List<ConsumptionRewardsBean>>(context, false) {
            @Override
            public void onNext(List<ConsumptionRewardsBean> rechargeResult) {
                super.onNext(rechargeResult);
                if (getView() != null) {
                    getView().getAwardSuccess(rechargeResult);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    if (ex.getCode() == 1008) {
                        // 1008 时不带错误信息
                        getView().getAwardFailed("");
                    } else {
                        getView().getAwardFailed(ex.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 选择Battle 领取
     */
    public void chooseTheirOwnPriceReceive(final Context context, final String foreignId, final int couponType,
            String rechargeStationId, final String userId, final String mOrderID, final String ruleSectionId, final int key) {

        // Names the chosen reward by foreignId, sent as foreignKey, and couponType, sent as
        // prizePoolType, next to mOrderID and ruleSectionId. key goes out as orderType, as in
        // chooseTheirOwnPriceData.
        final HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("orderNo", mOrderID);
        requestParams.put("ruleSectionId", ruleSectionId);
        requestParams.put("foreignKey", foreignId);
        requestParams.put("prizePoolType", couponType);

        requestParams.put("stationId", rechargeStationId);
        requestParams.put("userId", userId);
        requestParams.put("orderType", key);
        Observable<HttpBean<String>> observable = getRequest(IHomeHttpAPI.class).chooseTheirOwnPriceReceive(requestParams);
        toSubscriber(observable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String rechargeResult) {
                // The String the server returns is dropped, and only the fact of success reaches
                // the view through getReceiveSuccess.
                super.onNext(rechargeResult);
                if (getView() != null) {
                    getView().getReceiveSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getReceiveFailed(ex.getMsg());
                }
            }
        });
    }
}
