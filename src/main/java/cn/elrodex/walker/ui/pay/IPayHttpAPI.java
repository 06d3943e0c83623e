/*
 * Retrofit interface for payment-related POST endpoints: coupon and balance lookup by recharge
 * amount, saving an order detail, paged lists of activities, oil orders and exchange orders, and
 * an oil order total. Each map parameter is sent as the JSON request body. The paged calls also
 * send currentPageNum and pageSize as query parameters. The two coupon and order-detail calls
 * return Flowable streams and the other four return Observable, all wrapped in HttpBean or
 * HttpListBean.
 */
package cn.elrodex.walker.ui.pay;

import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.http.utils.HttpListBean;
import cn.elrodex.walker.model.CardBalanceData;
import cn.elrodex.walker.model.DiscountActivityBean;
import cn.elrodex.walker.model.MallOrderBean;
import cn.elrodex.walker.model.OilOrderBean;
import cn.elrodex.walker.model.RefuelOrderSatisticsBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @description: 支付相关
 **/
public interface IPayHttpAPI {

    //根据充值金额查询可使用优惠券列表
    @POST("https://api.app.example/app/api/mobileuser/findLimitIncome")
    Flowable<HttpBean<CardBalanceData>> getCardBalanceList(@Body Map<String, Object> params);


    /**
     * Posts the string map as the body and expects an HttpBean whose payload is a plain String.
     */
    @POST("https://api.app.example/app/api/orderDetail/save")
    Flowable<HttpBean<String>> setOrderDetail(@Body Map<String, String> params);

    //活动列表数据
    @POST("https://api.app.example/toyou/tuyou-sale/activity/walker/page")
    Observable<HttpListBean<DiscountActivityBean>> getDiscountList(@Body Map<String, Object> params, @Query("currentPageNum") int currentPageNum, @Query("pageSize") int pageSize);

    //查询账单列表
    @POST("https://api.app.example/toyou/tuyou-order/api/v2/common/getOilOrderList")
    Observable<HttpListBean<OilOrderBean>> getOilOrder(@Body Map<String, Object> params, @Query("currentPageNum") int currentPageNum, @Query("pageSize") int pageSize);

    //查询油单涉资金额
    @POST("https://api.app.example/toyou/tuyou-order/api/v2/common/oilOrderSummary")
    Observable<HttpBean<RefuelOrderSatisticsBean>> refuelOrderSatistics(@Body Map<String, Object> params);

    //查询优惠卷与兑换物品订单
    @POST("https://api.app.example/toyou/tuyou-sale/integral-convert/page")
    Observable<HttpListBean<MallOrderBean>> getMallOrder(@Body Map<String, Object> params, @Query("currentPageNum") int currentPageNum, @Query("pageSize") int pageSize);
}
