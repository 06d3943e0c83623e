/*
 * Issues the network calls of the product detail screen and reports each result to an
 * IProductDetailView: product info, order submission, order lookup, conversion of a physical
 * product and the list of payment ways. Each method fills call arguments or a raw map, gets the
 * API interface from getRequest, and hands the Observable and an anonymous BaseSubscriber to
 * toSubscriber. A success goes to the matching …Success view method, and a failure goes to …Failed
 * with the exception's message. No fields are declared, so calls share nothing but the attached
 * view, which every callback checks for null.
 */
package cn.elrodex.walker.ui.mall.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.MallProductBean;
import cn.elrodex.walker.model.MallProductDetailBean;
import cn.elrodex.walker.ui.gas.IGasHttpAPI;
import cn.elrodex.walker.ui.home.model.PaymentWays;
import cn.elrodex.walker.ui.home.model.RechargePayResponse;
import cn.elrodex.walker.ui.mall.IMallHomeHttpAPI;
import cn.elrodex.walker.ui.mall.view.IProductDetailView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends the plain BaseMVPPresenter; getRequest, toSubscriber and getView are not declared here,
 * so they are inherited.
 */
public class MallProductDetailPresenter extends BaseMVPPresenter<IProductDetailView> {

    /**
     * 商品详情
     * @param context
     */
    public void productInfo(Context context, String activityId, String userId) {

        // The two ids are passed as separate call arguments, and nothing checks them for null or
        // empty before the request.
        Observable<HttpBean<MallProductBean>> observable = getRequest(IMallHomeHttpAPI.class).getProductInfo(activityId, userId);

        toSubscriber(observable, new BaseSubscriber<MallProductBean>(context, true) {
            @Override
            public void onNext(MallProductBean bean) {
                // The super call runs before the view is touched; a null view means the result is
                // dropped with no retry.
                super.onNext(bean);
                if (getView() != null) {
                    getView().productInfoSuccess(bean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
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

        // payId is autoboxed to Integer in the raw map beside three String values, and null
        // strings are kept as null entries.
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

        // The order number is passed directly rather than in a map, and the subscriber below is
        // built with false where most calls here pass true.
        Observable<HttpBean<MallProductDetailBean>> observable = getRequest(IMallHomeHttpAPI.class).queryMallProductDetail(orderNo);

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
        // All five caller values go into a raw map as given, with convertNum boxed as an Integer.
        Map map = new HashMap();
        map.put("convertNum", convertNum);
        map.put("enterpriseId", enterpriseId);
        map.put("stationId", stationId);
        map.put("integralActivityId", integralActivityId);
        map.put("phoneNum", phoneNum);
        // source is always 2 for requests made through this method.
        map.put("source", 2);

        Observable<HttpBean<String>> observable = getRequest(IMallHomeHttpAPI.class).integralConvertProduct(map);

        toSubscriber(observable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String string) {
                super.onNext(string);
                if (getView() != null) {
                    // The String result is ignored, so the view gets a bare success signal.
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

        // Payment ways come from the gas API, with 5 as a fixed second argument next to the
        // enterprise id.
        Observable<HttpBean<List<PaymentWays>>> observable = getRequest(IGasHttpAPI.class).getPayment(enterpriseId, 5);

        toSubscriber(observable, new BaseSubscriber<List<PaymentWays>>(context, true) {
            @Override
            public void onNext(List<PaymentWays> paymentWays) {
                super.onNext(paymentWays);
                if (getView() != null) {
                    getView().getPaymentSuccess(paymentWays);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // A failure passes only the message, so the view cannot get the error code
                    // from here.
                    getView().getPaymentFailed(ex.getMsg());
                }
            }
        });
    }

}
