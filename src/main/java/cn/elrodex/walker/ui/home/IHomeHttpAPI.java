/*
 * Retrofit service definitions for the home area and related features. These cover cities, user
 * messages, banners and theme, hot-point articles and station reports, current and nearby
 * stations, integral and sale activities, identity and vehicle certification, coupon details,
 * recharge strategies and orders, station switching and ads. Retrofit builds the implementation,
 * so the annotations alone define each request. Relative paths resolve against the base URL of the
 * Retrofit instance, absolute paths replace it, and @Url methods take the whole address from the
 * caller. Responses come wrapped in HttpBean, HttpListBean or HttpPageBean inside an RxJava
 * Flowable or Observable. The methods share no state and need no call order.
 */
package cn.elrodex.walker.ui.home;

import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.http.utils.HttpListBean;
import cn.elrodex.walker.http.utils.HttpPageBean;
import cn.elrodex.walker.model.ActivityAdvert;
import cn.elrodex.walker.model.ActivityDetialsBean;
import cn.elrodex.walker.model.BannerBean;
import cn.elrodex.walker.model.BannerRequest;
import cn.elrodex.walker.model.CityBean;
import cn.elrodex.walker.model.CollectWordsDetailsBean;
import cn.elrodex.walker.model.CurrentStationRequest;
import cn.elrodex.walker.model.CurrentStationResult;
import cn.elrodex.walker.model.GameRequest;
import cn.elrodex.walker.model.GetDefaultCarBean;
import cn.elrodex.walker.model.GetMyReplyRequest;
import cn.elrodex.walker.model.GetStationByRangeBean;
import cn.elrodex.walker.model.GetTodayLimitBean;
import cn.elrodex.walker.model.HomeGasRequest;
import cn.elrodex.walker.model.HotPointBean;
import cn.elrodex.walker.model.MessageBean;
import cn.elrodex.walker.model.MessageCountBean;
import cn.elrodex.walker.model.NoOilCouponDetailsBean;
import cn.elrodex.walker.model.OilCouponDetailsBean;
import cn.elrodex.walker.model.SharePushBean;
import cn.elrodex.walker.model.ThemeBean;
import cn.elrodex.walker.model.TodayLimitRequest;
import cn.elrodex.walker.model.WashCarCouponDetailsBean;
import cn.elrodex.walker.ui.home.model.AuthenticateInfo;
import cn.elrodex.walker.ui.home.model.BirthdayWealBean;
import cn.elrodex.walker.ui.home.model.CarCertResult;
import cn.elrodex.walker.ui.home.model.CertifiedExamine;
import cn.elrodex.walker.ui.home.model.CertifiedInfoPage;
import cn.elrodex.walker.ui.home.model.CertifiedList;
import cn.elrodex.walker.ui.home.model.ConsumptionRewardsBean;
import cn.elrodex.walker.ui.home.model.IntegralActivityBean;
import cn.elrodex.walker.ui.home.model.JumpUrlBean;
import cn.elrodex.walker.ui.home.model.OilTypeBean;
import cn.elrodex.walker.ui.home.model.PreFuelCalculatorBean;
import cn.elrodex.walker.ui.home.model.RechargePayResponse;
import cn.elrodex.walker.ui.home.model.RechargeResult;
import cn.elrodex.walker.ui.home.model.RechargeStation;
import cn.elrodex.walker.ui.home.model.RechargeStretegy;
import cn.elrodex.walker.ui.home.model.StationAuth;
import cn.elrodex.walker.ui.home.model.StationSeek;
import cn.elrodex.walker.ui.home.model.StationSeekDetail;
import cn.elrodex.walker.ui.home.model.SwitchStationBean;
import cn.elrodex.walker.ui.home.model.UploadImage;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * @desc 首页接口
 */
public interface IHomeHttpAPI {

    /**
     * Relative path, so the request goes to the Retrofit base URL plus this path, unlike the
     * absolute endpoints below; the GET carries no parameters.
     */
    @GET("api/index/citys")
    Flowable<HttpBean<CityBean>> cities();

    /**
     * userId fills the {userId} segment, URL-encoded by Retrofit by default. Each map entry
     * becomes a query parameter, and a null key or value in the map makes Retrofit throw when the
     * request is built.
     */
    @GET("https://api.fuel.example/app/api/msg/getMsgList/{userId}")
    Flowable<HttpBean<List<MessageBean>>> getMessage(@Path("userId") String userId, @QueryMap HashMap<String, Object> map);

    /**
     * Uses the same userId path binding as the message list but sends no query parameters; the
     * count arrives in MessageCountBean.
     */
    @GET("https://api.fuel.example/app/api/msg/getPushNums/{userId}")
    Flowable<HttpBean<MessageCountBean>> messageCount(@Path("userId") String userId);

    /**
     * The three placeholders are bound by annotation name, not argument position. For example,
     * messageType 2, id 15 and userId "u1" produce the segments read/2/15/u1.
     */
    @GET("https://api.fuel.example/app/api/msg/read/{messageType}/{id}/{userId}")
    Flowable<HttpBean<String>> messageRead(@Path("messageType") int messageType,
                                           @Path("id") int id,
                                           @Path("userId") String userId);

    /**
     * The request object is serialized as the POST body by the converter the Retrofit instance is
     * built with; the reply is a list of banners.
     */
    @POST("https://api.fuel.example/app/api/configmanage/queryconfigManageByColumn")
    Flowable<HttpBean<List<BannerBean>>> getHomeBanner(@Body BannerRequest request);

    /**
     * Posts a GameRequest to the third-party game path; the only payload is a single String inside
     * HttpBean.
     */
    @POST("https://api.fuel.example/app/api/third/game")
    Flowable<HttpBean<String>> getPingAnUrl(@Body GameRequest request);

    /**
     * Parameterless GET whose theme data comes back as a ThemeBean.
     */
    @GET("https://api.fuel.example/ucenter/app-heme/app/heme")
    Flowable<HttpBean<ThemeBean>> getTheme();

    //查询发现热点
    @POST("api/article/getHotArticleList")
    Flowable<HttpBean<HotPointBean>> getHomeHotPoint(@Body GetMyReplyRequest request);

    //根据id查询热点提报加油站详情（扫码页面）
    @POST("api/article/getArticleStationInfo")
    Flowable<HttpBean<StationSeek>> getHomeOilStaionSeek(@Body HashMap<String, Object> map);

    /**
     * List counterpart of getHomeOilStaionSeek. It uses the same map-as-body style and relative
     * path, but returns a list of StationSeek instead of one.
     */
    @POST("api/article/getArticleStationInfoList")
    Flowable<HttpBean<List<StationSeek>>> getHomeOilStaionList(@Body HashMap<String, Object> map);

    //分享推送接口
    @POST("api/article/share/{articleId}")
    Flowable<HttpBean<SharePushBean>> sharePush(@Path("articleId") String articleId);

    //热点信息跳转分享页面
    @POST
    Flowable<HttpBean<StationSeekDetail>> getHomeOilStaionSeekDetail(@Url String url, @Body HashMap<String, Object> map);

    @POST
    Flowable<HttpBean<CurrentStationResult>> getCurrentStation(@Url String url,@Body CurrentStationRequest request);

    /**
     * Uses the same dynamic-URL pattern, with a HomeGasRequest body and a list of
     * GetStationByRangeBean as the payload.
     */
    @POST
    Flowable<HttpBean<List<GetStationByRangeBean>>> getDefaultGasStation(@Url String url,@Body HomeGasRequest request);

    @GET
    Flowable<HttpBean<GetDefaultCarBean>> getDefaultCar(@Url String url);


    @POST
    Flowable<HttpBean<GetTodayLimitBean>> getTodayLimit(@Url String url, @Body TodayLimitRequest request);

    /**
     * Returns Observable rather than Flowable. Both types appear in this interface, so callers
     * must subscribe to whichever type each method declares; activityId fills {activityId} in the
     * info path.
     */
    @GET("https://api.fuel.example/vendor/vendor-sale/integral-activity/{activityId}/info")
    Observable<HttpBean<IntegralActivityBean>> getIntegralDetails(@Path("activityId") String activityId);

    /**
     * Paging goes in the query string and filters go in the body. For example, currentPage 1 and
     * pageSize 10 append currentPage=1&pageSize=10 while the map is sent as the POST body; the
     * result is an HttpListBean of IntegralActivityBean.
     */
    @POST("https://api.fuel.example/vendor/vendor-sale/integral-activity/list-page")
    Observable<HttpListBean<IntegralActivityBean>> getIntegralActivity(@Body HashMap<String, Object> map, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * Shares its path with the later getActivityDetails(int), which parses the reply as
     * ActivityDetialsBean. This String overload reads the same endpoint as an
     * IntegralActivityBean, so the argument type decides which parsing a call gets.
     */
    @GET("https://api.fuel.example/vendor/vendor-sale/activity/detail/{activityId}")
    Observable<HttpBean<IntegralActivityBean>> getActivityDetails(@Path("activityId") String activityId);

    //上传图片
    @POST("https://api.fuel.example/vendor/cube/file/image")
    @Multipart
    Flowable<HttpBean<UploadImage>> uploadImage(@Part List<MultipartBody.Part> parts);

    //认证初始化
    @GET("https://api.fuel.example/ucenter/threeElements/authenticateInfo/{mobile}")
    Observable<HttpBean<AuthenticateInfo>> getAuthenticateInfo(@Path("mobile") String mobile);

    //实名认证
    @POST("https://api.fuel.example/ucenter/threeElements/authenticate")
    Observable<HttpBean<AuthenticateInfo>> authenticate(@Body Map<String, Object> map);

    /**
     * Posts the map as the body and returns only a String payload. The related
     * chooseTheirOwnPriceData path, by contrast, returns ConsumptionRewardsBean lists.
     */
    @POST("https://api.fuel.example/vendor/vendor-sale/activity/chooseTheirOwnPriceReceive")
    Observable<HttpBean<String>> chooseTheirOwnPriceReceive(@Body HashMap<String, Object> map);

    //换油折扣信息
    @POST("https://api.fuel.example/vendor/vendor-sale/products/prepareRefuelCalculator")
    Observable<HttpBean<PreFuelCalculatorBean>> prepareRefuelCalculator(@Body Map<String, Object> map);

    //车辆认证结果
    @GET("https://api.fuel.example/vendor/vendor-crm/certified_config/certifiedBanner/{userId}/{enterpriseId}")
    Observable<HttpBean<CarCertResult>> getCarCertResult(@Path("userId") String userId, @Path("enterpriseId") String enterpriseId, @Query("stationId") String stationId);

    //验证用户卡号密码是否一致
    @POST("https://api.fuel.example/vendor/vendor-crm/userCommon/cardNo/check")
    Observable<HttpBean<String>> verifyPayPwd(@Body Map<String, Object> body);

    //提交车辆认证审核
    @POST("https://api.fuel.example/vendor/vendor-crm/certified_config/saveCertifiedExamine")
    Observable<HttpBean<String>> saveCarCertifiedExamine(@Body CertifiedExamine listParamsBody);

    //查询用户车辆认证列表
    @GET("https://api.fuel.example/vendor/vendor-crm/certified_config/userCertifiedList/{enterpriseId}/{stationId}")
    Observable<HttpBean<List<CertifiedList>>> getCarCertifiedList(@Path("enterpriseId") String enterpriseId, @Path("stationId") String stationId);

    //查询车辆信息模板
    @GET("https://api.fuel.example/vendor/vendor-crm/certified_config/certifiedInfoPage/{certifiedConfigId}")
    Observable<HttpBean<CertifiedInfoPage>> getCarCertifiedInfoPage(@Path("certifiedConfigId") String enterpriseId);

    //查询用户的认证配置信息
    @GET("https://api.fuel.example/vendor/vendor-crm/certified_config/certifiedConfigInfo/{userId}/{certifiedConfigId}")
    Observable<HttpBean<CertifiedInfoPage>> getCertifiedConfigInfo(@Path("userId") String userId, @Path("certifiedConfigId") String certifiedConfigId);

    //获取加油券详情
    @GET("https://api.fuel.example/vendor/vendor-sale/coupon/{couponId}/info")
    Observable<HttpBean<OilCouponDetailsBean>> getOilCouponDetails(@Path("couponId") String couponId);

    //获取非油券详情
    @GET("https://api.fuel.example/vendor/vendor-sale/goodsCoupon/{goodsCouponId}/info")
    Observable<HttpBean<NoOilCouponDetailsBean>> getNoOilCouponDetails(@Path("goodsCouponId") String goodsCouponId);

    //洗车券详情
    @GET("https://api.fuel.example/vendor/vendor-sale/washCarCoupon/{washCarCouponId}/info")
    Observable<HttpBean<WashCarCouponDetailsBean>> getWashCarCouponDetails(@Path("washCarCouponId") String washCarCouponId);

    //跳转判断
    @GET("http://papi.partner.example/app/knight/card/getJumpUrl/{mobileUserId}/{business}")
    Observable<HttpBean<JumpUrlBean>> getJumpUrls(@Path("business") String business,@Path("mobileUserId") String mobileUserId);

    //跳转服务
    @GET("http://applet.partner.example/app/knight/card/getJumpUrl/{mobileUserId}/{business}")
    Observable<HttpBean<JumpUrlBean>> getJumpUrl(@Path("business") String business,@Path("mobileUserId") String mobileUserId);

    //生日有礼 活动
    @POST("https://api.fuel.example/vendor/vendor-sale/activity/exist/birthDay/message")
    Flowable<HttpBean<BirthdayWealBean>> hasBirthdayWeal(@Body Map<String,Object> map);

    //查询是否存在集字活动
    @POST("https://api.fuel.example/vendor/vendor-sale/wordActivityApp/hasWordActivity")
    Observable<HttpBean<String>> hasWordActivity(@Body Map<String,Object> map);

    //根据id获取集字活动
    @POST("https://api.fuel.example/vendor/vendor-sale/wordActivity/{wordActivityId}/info")
    Observable<HttpBean<CollectWordsDetailsBean>> getCollectWordsDetails(@Path("wordActivityId") String wordActivityId);

    //车品质加油服务
    @GET("https://api.fuel.example/vendor/vendor-erp/stations/get/{enterpriseId}")
    Flowable<HttpBean<List<RechargeStation>>> getRechargeStationList(@Path("enterpriseId") String enterpriseId);

    //油品信息
    @GET("https://api.fuel.example/vendor/vendor-sale/product-type/list/{enterpriseId}")
    Observable<HttpBean<List<OilTypeBean>>> getOilType(@Path("enterpriseId") String enterpriseId);

    //集团权益
    @GET("https://api.fuel.example/vendor/vendor-erp/recharge-strategy/rechargeStrategyWork/{enterpriseId}/{stationId}")
    Flowable<HttpBean<List<RechargeStretegy>>> getRechargeStretegyList(@Path("enterpriseId") String enterpriseId, @Path("stationId") String stationId);

    //加油站车牌信息
    @GET("https://api.fuel.example/vendor/vendor-erp/stations/find/{stationId}/auth")
    Observable<HttpBean<List<StationAuth>>> getStationAuthList(@Path("stationId") String stationId);

    //充值策略数量
    @GET("https://api.fuel.example/vendor/vendor-erp/recharge-strategy/rechargeStrategyWork/{enterpriseId}/count")
    Flowable<HttpBean<Integer>> rechargeStrategyCount(@Path("enterpriseId") String enterpriseId);

    /**
     * Station-level counterpart of rechargeStrategyCount. The id fills {stationId} under the
     * station segment instead of an enterprise id, and the count arrives as an Integer inside
     * HttpBean.
     */
    @GET("https://api.fuel.example/vendor/vendor-erp/recharge-strategy/station/rechargeStrategyWork/{stationId}/count")
    Flowable<HttpBean<Integer>> rechargeStationStrategyCount(@Path("stationId") String stationId);

    //汽车充值下单
    @POST("https://api.fuel.example/vendor/vendor-walk/recharge/account-recharge")
    Flowable<HttpBean<RechargePayResponse>>  rechargePayRequest(@Body HashMap<String, Object> map);

    //查询车品质加油结果页面信息接口
    @POST("https://api.fuel.example/vendor/vendor-order/common/user-recharge-history/rechar-order/info")
    Observable<HttpBean<RechargeResult>> rechargeResult(@Body HashMap<String, Object> map);

    /**
     * Posts the map as the body and returns a list of ConsumptionRewardsBean. This is the same
     * element type that IRefuelPayView.IRefuelPayResultView.getAwardSuccess accepts.
     */
    @POST("https://api.fuel.example/vendor/vendor-sale/activity/chooseTheirOwnPriceData")
    Observable<HttpBean<List<ConsumptionRewardsBean>>> chooseTheirOwnPriceData(@Body HashMap<String,Object> map);

    //切换站附近的加油站
    @POST("https://api.fuel.example/vendor/vendor-erp/walker-station/switch-stations")
    Flowable<HttpPageBean<SwitchStationBean>> getSwitchStationList(@Body HashMap<String,Object> map,@Query("currentPage") int currentPage,@Query("pageSize") int pageSize);


    //活动广告
    @POST("https://api.fuel.example/ucenter/advert/app/info")
    Flowable<HttpBean<ActivityAdvert>> getActivityAd(@Body Map<String,Object> body);

    //活动详情
    @GET("https://api.fuel.example/vendor/vendor-sale/activity/detail/{activityId}")
    Observable<HttpBean<ActivityDetialsBean>> getActivityDetails(@Path("activityId") int activityId);

}
