/*
 * Declares the Retrofit endpoints that the fueling screens call. They cover the products at a
 * station, discounts and coupons, order creation, payment and saving, order, receipt and transfer
 * details, activity rewards, and notification settings. Each method returns an RxJava stream of
 * HttpBean that wraps the payload. With the RxJava call adapter, the request runs only when that
 * stream is subscribed. The notification calls use Flowable and the rest use Observable, so
 * callers subscribe with the matching subscriber type. Every annotation holds an absolute URL, so
 * the Retrofit instance's base URL is ignored for these calls.
 */
package cn.elrodex.walker.ui.gas;

import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.IntegralDeductBean;
import cn.elrodex.walker.model.MemberDiscountBean;
import cn.elrodex.walker.model.OilGunBean;
import cn.elrodex.walker.model.OpenedNoticesBean;
import cn.elrodex.walker.model.OrderDetailsBean;
import cn.elrodex.walker.model.RefuelCouponBean;
import cn.elrodex.walker.model.RefuelOrderBean;
import cn.elrodex.walker.model.RefuelOrderInforBean;
import cn.elrodex.walker.model.UserAttendActivities;
import cn.elrodex.walker.ui.gas.bean.ExclusiveBenefitsInfo;
import cn.elrodex.walker.ui.gas.bean.OilDiscountBean;
import cn.elrodex.walker.ui.gas.bean.UserAttendActivityBean;
import cn.elrodex.walker.ui.home.model.PaymentWays;
import cn.elrodex.walker.ui.home.model.RechargePayResponse;
import cn.elrodex.walker.ui.main.model.TransferDetailBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IGasHttpAPI {

    /***************************************************** 获取所有油品信息 ****************************************************/
    @GET("https://api.fuelapp.example/toyou/tuyou-sale/products/{stationId}/pro")
    Observable<HttpBean<List<OilGunBean>>> getOilGunList(@Path("stationId") String stationId);

    /*
     *获取订单参与的活动
     */
    @GET("https://api.fuelapp.example/toyou/tuyou-sale/activity/partake/order/{orderNo}")
    Observable<HttpBean<List<UserAttendActivities>>> queryUserAttendActivities(@Path("orderNo") String orderNo);

    /**
     * The payload is a bare String. The caller builds the body map and must parse any value it
     * needs from the returned text.
     */
    @POST("https://api.fuelapp.example/toyou/tuyou-sale/incentive-fund/findUserFreeMoney")
    Observable<HttpBean<String>> getIncentiveExemption(@Body Map<String, Object> params);

    /**
     * This is a POST with a free-form body. The deduction result comes back typed as
     * IntegralDeductBean.
     */
    @POST("https://api.fuelapp.example/toyou/tuyou-sale/integral-activity/deduction/money")
    Observable<HttpBean<IntegralDeductBean>> getIntegralDeduct(@Body Map<String, Object> params);

    /*
     *获取订单详情
     */
    @GET("https://api.fuelapp.example/toyou/tuyou-order/api/v2/common/walker-oil-detail/{orderNo}")
    Observable<HttpBean<OrderDetailsBean>> getOrderDetials(@Path("orderNo") String orderNo);

    /*
     *获取支付方式
     */
    @GET("https://api.fuelapp.example/toyou/tuyou-erp/customPays/platform/customPay/{enterpriseId}/{platformId}")
    Observable<HttpBean<List<PaymentWays>>> getPayment(@Path("enterpriseId") String enterpriseId, @Path("platformId") int platformId);

    /**
     * This call takes no arguments. The request carries no path or body values, only what the
     * client adds on its own.
     */
    @GET("https://api.fuelapp.example/ucenter/app-heme/temporaryPlanning")
    Observable<HttpBean<ExclusiveBenefitsInfo>> getTemporaryPlanning();

    /**
     * 获取单个站点的最近5笔的加油订单
     *
     * @param stationId stationId
     * @param gunNum gunNum
     * @return
     */
    @GET("https://api.fuelapp.example/toyou/tuyou-order/sp-order/user-recently-5-sp-order/{station-id}/{gun-num}")
    Observable<HttpBean<List<RefuelOrderInforBean>>> getRefuelOrderInfor(@Path("station-id") String stationId,
            @Path("gun-num") int gunNum);

    /*
     *获取订单活动奖励
     */
    @GET("https://api.fuelapp.example/toyou/tuyou-sale/activity/order/coupon/{orderNo}/{activityType}")
    Observable<HttpBean<List<UserAttendActivityBean>>> queryUserAttendActivity(@Path("orderNo") String orderNo,
            @Path("activityType") int activityType);

    /**
     * 获取会员活动 等 优惠
     *
     * @param params
     * @return
     */
    @POST("https://api.fuelapp.example/toyou/tuyou-sale/activity/join/multi-result")
    Observable<HttpBean<MemberDiscountBean>> getLimitAndLevelDiscount(@Body Map<String, Object> params);

    /**
     * 获取油枪优惠
     *
     * @param params
     * @return
     */
    @POST("https://api.fuelapp.example/toyou/tuyou-sale/product-type/batch-no/discount")
    Observable<HttpBean<OilDiscountBean>> getOilDiscount(@Body Map<String, Object> params);


    /**
     * Both path values are Strings, so passing them in the wrong order still compiles. The request
     * then goes to a different path. transferNo comes first and enterpriseId second.
     */
    @GET("https://api.fuelapp.example/toyou/tuyou-order/newTransfer/{transferNo}/{enterpriseId}/info")
    Observable<HttpBean<TransferDetailBean>> getTransferDetail(@Path("transferNo") String transferNo,
            @Path("enterpriseId") String enterpriseId);

    /***************************************************** 获取优惠券信息 ****************************************************/
    @POST("https://api.fuelapp.example/toyou/tuyou-sale/coupon-receive/userGetCouponList")
    Observable<HttpBean<List<RefuelCouponBean>>> getCouponList(@Body Map<String, Object> params);

    /**
     * 完成支付请求，存储订单信息
     *
     * @param params
     * @return
     */
    @POST("https://api.fuelapp.example/toyou/tuyou-walk/oil/order/save")
    Observable<HttpBean<RechargePayResponse>> orderPayRequest(@Body Map<String, Object> params);

    /***************************************************** 获取订单详情 ****************************************************/
    @POST("https://api.fuelapp.example/toyou/tuyou-order/api/v1/pos/getPosReceipts")
    Observable<HttpBean<OrderDetailsBean>> getPosReceipts(@Body Map<String, Object> params);

    /***************************************************** 生成加油订单 ****************************************************/
    @POST("https://api.fuelapp.example/toyou/tuyou-order/api/v1/pos/orders")
    Observable<HttpBean<RefuelOrderBean>> createRefuelOrder(@Body Map<String, Object> params);

    /***************************************************** 关闭通知 ****************************************************/
    @POST("https://api.fuelapp.example/toyou/tuyou-sms/ym/black/close")
    Flowable<HttpBean<String>> closeNotice(@Body Map<String, Object> params);

    /***************************************************** 已关闭的通知设置 ****************************************************/
    @POST("https://api.fuelapp.example/toyou/tuyou-sms/ym/black/black-set")
    Flowable<HttpBean<List<OpenedNoticesBean>>> getHasClosedNotices(@Body Map<String, Object> params);

    /***************************************************** 开启通知 ****************************************************/
    @POST("https://api.fuelapp.example/toyou/tuyou-sms/ym/black/open")
    Flowable<HttpBean<String>> openNotice(@Body Map<String, Object> params);

    /**
     * The body parameter is named que. The result is a plain String, so the caller interprets it.
     */
    @POST("https://api.fuelapp.example/toyou/tuyou-order/walker/account/discount")
    Observable<HttpBean<String>> getWalkerDiscount(@Body Map<String, Object> que);


    /**
     * This is a POST with a caller-built map. Only a String payload comes back, so the caller has
     * no typed result to read.
     */
    @POST("https://api.fuelapp.example/toyou/tuyou-sale/incentive-fund/freeMoney/attendActivity")
    Observable<HttpBean<String>> attendActivity(@Body Map<String, Object> que);

}
