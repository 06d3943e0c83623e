/*
 * Requests product data and orders for an IElectProductDetailView and reports each outcome back to
 * it. Each public method builds its request from arguments or a raw parameter map, gets the API
 * interface through getRequest, and hands the resulting Observable to toSubscriber with an
 * anonymous BaseSubscriber. A success goes to the matching …Success view method, and a failure
 * goes to the matching …Failed method with only the ApiException message. No fields are declared,
 * so calls share nothing but the view from getView(), which every callback checks for null first.
 */
package cn.elrodex.walker.ui.mall.presenter;

import android.content.Context;

import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.MallProductBean;
import cn.elrodex.walker.model.MallProductDetailBean;
import cn.elrodex.walker.ui.activity.presenter.CouponDetailsPresenter;
import cn.elrodex.walker.ui.gas.IGasHttpAPI;
import cn.elrodex.walker.ui.home.model.PaymentWays;
import cn.elrodex.walker.ui.home.model.RechargePayResponse;
import cn.elrodex.walker.ui.mall.IMallHomeHttpAPI;
import cn.elrodex.walker.ui.mall.view.IElectProductDetailView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends CouponDetailsPresenter, not a plain MVP base, so it also inherits whatever that
 * presenter offers; getRequest, toSubscriber and getView are not declared here and come from that
 * chain.
 */
public class ElectMallProductDetailPresenter extends CouponDetailsPresenter<IElectProductDetailView> {

    /**
     * 商品详情
     * @param context
     */
    public void productInfo(Context context, String activityId, String userId) {

        // Activity and user ids go straight into the API call as separate arguments, not through a
        // map, and nothing here checks them for null or empty.
        Observable<HttpBean<MallProductBean>> observable = getRequest(IMallHomeHttpAPI.class).getProductInfo(activityId, userId);

        toSubscriber(observable, new BaseSubscriber<MallProductBean>(context, true) {
            @Override
            public void onNext(MallProductBean bean) {
                // Base handling runs first and the view is told afterwards; when getView() returns
                // null the result is dropped without notice or retry.
                super.onNext(bean);
                if (getView() != null) {
                    getView().productInfoSuccess(bean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // Only the message text of the ApiException reaches the view; its code is not
                    // passed on, so the view cannot tell one kind of failure from another.
                    getView().productInfoFailed(ex.getMsg());
                }
            }
        });
    }

    /**
     * 提交订单
     */
    public void submitMallOrder(String integralActivityId,
                                int payId,
                                String stationId,
                                String userId,
                                Context context) {

        // The raw HashMap holds mixed value types: payId goes in boxed as an Integer and the rest
        // as Strings, and a null argument is stored as a null value rather than skipped.
        Map map = new HashMap();
        map.put("integralActivityId", integralActivityId);
        map.put("payId", payId);
        map.put("stationId", stationId);
        map.put("userId", userId);

        Observable<HttpBean<RechargePayResponse>> observable = getRequest(IMallHomeHttpAPI.class).submitMallOrder(map);

        toSubscriber(observable, new BaseSubscriber<RechargePayResponse>(context, true) {
            @Override
            public void onNext(RechargePayResponse bean) {
                super.onNext(bean);
                if (getView() != null) {
                    // The whole RechargePayResponse is handed to the view unchanged; nothing here
                    // reads it or acts on it.
                    getView().submitMallOrderSuccess(bean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().submitMallOrderFailed(ex.getMsg());
                }
            }
        });
    }

    /**
     * 商品订单详情
     */
    public void queryMallProductDetail(String orderNo,
                                       Context context) {

        Observable<HttpBean<MallProductDetailBean>> observable = getRequest(IMallHomeHttpAPI.class).queryMallProductDetail(orderNo);

        // Unlike the other requests in this class, this subscriber is built with false as its
        // second argument, and the order number is passed directly instead of in a map.
        toSubscriber(observable, new BaseSubscriber<MallProductDetailBean>(context, false) {
            @Override
            public void onNext(MallProductDetailBean bean) {
                super.onNext(bean);
                if (getView() != null) {
                    getView().queryMallProductDetailSuccess(bean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().queryMallProductDetailFailed(ex.getMsg());
                }
            }
        });
    }


    /**
     * 兑换实物商品
     *
     * @param convertNum          兑换数量
     * @param enterpriseId        企业ID
     * @param stationId           站点ID
     * @param integralActivityId  商品ID
     * @param phoneNum             电费编号
     */
    public void integralConvertProduct(int convertNum,
                                       String enterpriseId,
                                       String stationId,
                                       String integralActivityId,
                                       String phoneNum,
                                       Context context) {
        // convertNum is boxed into the map as an Integer; the other four caller values are stored
        // as given, nulls included.
        Map map = new HashMap();
        map.put("convertNum", convertNum);
        map.put("enterpriseId", enterpriseId);
        map.put("stationId", stationId);
        map.put("integralActivityId", integralActivityId);
        map.put("phoneNum", phoneNum);
        // source is fixed at 2 for every conversion sent from here, whatever the arguments.
        map.put("source", 2);

        Observable<HttpBean<String>> observable = getRequest(IMallHomeHttpAPI.class).integralConvertProduct(map);

        toSubscriber(observable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String string) {
                super.onNext(string);
                if (getView() != null) {
                    // The returned String is received but not used, so the view only learns that
                    // the conversion succeeded.
                    getView().integralConvertProductSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().integralConvertProductFailed(ex.getMsg());
                }
            }
        });
    }

    /**
     * 获取可用支付方式
     * @param enterpriseId
     * @param context
     */
    public void getPayment(String enterpriseId, Context context) {

        // Payment ways are looked up through the gas API, not the mall API, with a fixed second
        // argument of 5 beside the enterprise id.
        Observable<HttpBean<List<PaymentWays>>> observable = getRequest(IGasHttpAPI.class).getPayment(enterpriseId, 5);

        toSubscriber(observable, new BaseSubscriber<List<PaymentWays>>(context, true) {
            @Override
            public void onNext(List<PaymentWays> paymentWays) {
                super.onNext(paymentWays);
                if (getView() != null) {
                    // The list goes to the view as received; no filtering or ordering happens in
                    // this presenter.
                    getView().getPaymentSuccess(paymentWays);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getPaymentFailed(ex.getMsg());
                }
            }
        });
    }

}
