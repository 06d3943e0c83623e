/*
 * Declares the Retrofit endpoints for activities, lotteries, word activities, coupon giving and
 * recharge strategies. Each annotation uses an absolute URL, so Retrofit ignores its base URL for
 * these calls. Most calls return an RxJava Observable; the recharge-strategy call returns a
 * Flowable. Responses are wrapped in HttpBean, or in HttpListBean for the paged transfer list, and
 * request data goes in as path segments, body maps, a form field or query parameters.
 */
package cn.elrodex.walker.ui.activity;

import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.http.utils.HttpListBean;
import cn.elrodex.walker.model.ActivityDetialsBean;
import cn.elrodex.walker.model.ActivityModel;
import cn.elrodex.walker.model.LotteryDetailsModel;
import cn.elrodex.walker.ui.activity.model.CouponGivingBean;
import cn.elrodex.walker.ui.activity.model.EventDetailsBean;
import cn.elrodex.walker.ui.activity.model.GiftTextDetail;
import cn.elrodex.walker.ui.activity.model.LotteryWordBean;
import cn.elrodex.walker.ui.activity.model.ShareWordBean;
import cn.elrodex.walker.ui.activity.model.TransferRecord;
import cn.elrodex.walker.ui.activity.model.WordsActivityBean;
import cn.elrodex.walker.ui.home.model.ConsumptionRewardsBean;
import cn.elrodex.walker.ui.home.model.RechargeStretegy;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation from these annotations. Each method only builds a stream,
 * and the request is sent when that stream is subscribed. giftGivingCouponInfo is the only
 * form-encoded call, sending giftGivingId as a form field. The transfer-record list is the only
 * paged call, taking pageNum and pageSize as query parameters beside its body map.
 */
public interface IActivityHttpAPI {

    /**
     * Retrofit puts the drawActivityId argument into the matching path segment, URL-encoded.
     */
    @GET("https://api.service.example/toyou/tuyou-sale/draw-activity/web/{drawActivityId}")
    Observable<HttpBean<LotteryDetailsModel>> getLotteryDetails(@Path("drawActivityId") String drawActivityId);

    /**
     * The two ids fill the path segments in order, enterpriseId first and then stationId, and the
     * response is a list of strategies.
     */
    @GET("https://api.service.example/toyou/tuyou-erp/recharge-strategy/rechargeStrategyWork/{enterpriseId}/{stationId}")
    Flowable<HttpBean<List<RechargeStretegy>>> getRechargeStretegyList(@Path("enterpriseId") String enterpriseId,
                                                                       @Path("stationId") String stationId);

    /**
     * Uses the same path as getActivityDetails but a different response type, so the one endpoint
     * can be read either as EventDetailsBean or as ActivityDetialsBean.
     */
    @GET("https://api.service.example/toyou/tuyou-sale/activity/detail/{activity-id}")
    Observable<HttpBean<EventDetailsBean>> eventDetails(@Path("activity-id") String s);

    /**
     * The body map is turned into the request body by the Retrofit converter, and its keys must
     * match the fields the server reads, since this interface does not fix them.
     */
    @POST("https://api.service.example/toyou/tuyou-sale/activity/chooseTheirOwnActivityPriceData")
    Observable<HttpBean<List<ConsumptionRewardsBean>>> chooseTheirOwnActivityPriceData(@Body Map<String, Object> bodyMap);

    /**
     * 获取月度活动
     */
    @POST("https://api.service.example/toyou/tuyou-sale/activity/monthActivity")
    Observable<HttpBean<List<ActivityModel>>> getActivityList(@Body Map<String, Object> bodyMap);

    /**
     * 获取活动详情
     *
     * @param activityId 活动id
     */
    @GET("https://api.service.example/toyou/tuyou-sale/activity/detail/{activityId}")
    Observable<HttpBean<ActivityDetialsBean>> getActivityDetails(@Path("activityId") String activityId);

    /**
     * 参与文字形象
     */
    @POST("https://api.service.example/toyou/tuyou-sale/wordActivityApp/wordActivitySynthesis")
    Observable<HttpBean<String>> wordActivitySynthesis(@Body Map<String, Object> bodyMap);

    /**
     * 我的文字形象
     */
    @POST("https://api.service.example/toyou/tuyou-sale/wordActivityApp/personalCenter")
    Observable<HttpBean<WordsActivityBean>> getWordsActivity(@Body Map<String, Object> bodyMap);

    /**
     * 读取文字详情
     */
    @POST("https://api.service.example/toyou/tuyou-sale/wordActivityApp/giftTextDetails")
    Observable<HttpBean<GiftTextDetail>> giftTextDetails(@Body Map<String, Object> bodyMap);

    /**
     * 文字赠送
     */
    @POST("https://api.service.example/toyou/tuyou-sale/giftGivingCoupon/giftGivingCouponToOtherUser")
    Observable<HttpBean<ShareWordBean>> giftGiving(@Body Map<String, Object> bodyMap);

    /**
     * 抽奖
     */
    @POST("https://api.service.example/toyou/tuyou-sale/wordActivityApp/luckDraw")
    Observable<HttpBean<LotteryWordBean>> lottteryWord(@Body Map<String, Object> bodyMap);

    /**
     * 领取接口
     */
    @POST("https://api.service.example/toyou/tuyou-sale/giftGivingCoupon/receiveCouponByOtherUser")
    Observable<HttpBean<String>> receiveCouponByOtherUser(@Body Map<String, Object> bodyMap);


    /**
     * 查看转赠优惠券详情
     *
     * @param giftGivingId 转赠id
     */
    @FormUrlEncoded
    @POST("https://api.service.example/toyou/tuyou-sale/giftGivingCoupon/giftGivingCouponInfo")
    Observable<HttpBean<CouponGivingBean>> giftGivingCouponInfo(@Field("giftGivingId") String giftGivingId);

    /**
     * 转赠优惠券列表
     *
     * @param requestMap 请求参数
     * @param pageNum    页码
     * @param pageSize   每页数量
     */
    @POST("https://api.service.example/toyou/tuyou-sale/giftGivingCoupon/giftGivingOrReceiveCouponList")
    Observable<HttpListBean<TransferRecord>> getTrnasferRecordList(@Body HashMap<String, Object> requestMap, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
}
