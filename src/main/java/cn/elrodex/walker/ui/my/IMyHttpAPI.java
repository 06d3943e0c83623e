/*
 * Declares a Retrofit service covering account, article, station, incentive fund, gift card,
 * prize, payment and recharge-history calls. Each method maps one endpoint to an RxJava stream of
 * HttpBean, or HttpListBean for paged lists. Most paths are absolute URLs, which Retrofit uses as
 * given, while the api/... paths resolve against the base URL the Retrofit instance was built
 * with. Data travels as an @Body object written by the configured converter, as @Path segments or
 * as @Query paging values; only etcNumModify sends a form field. Return types mix Flowable and
 * Observable, so callers must subscribe with the matching type.
 */
package cn.elrodex.walker.ui.my;

import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.http.utils.HttpListBean;
import cn.elrodex.walker.model.BarCodeBean;
import cn.elrodex.walker.model.BindInfoBean;
import cn.elrodex.walker.model.BindRequest;
import cn.elrodex.walker.model.CancelBindRequest;
import cn.elrodex.walker.model.CollectRequest;
import cn.elrodex.walker.model.CurrentStationResult;
import cn.elrodex.walker.model.DeleteRequest;
import cn.elrodex.walker.model.FollowRequest;
import cn.elrodex.walker.model.GetMyReplyRequest;
import cn.elrodex.walker.model.GetUserArticleByUserIdBean;
import cn.elrodex.walker.model.GetUserArticleByUserIdRequest;
import cn.elrodex.walker.model.GetUserInfoBean;
import cn.elrodex.walker.model.GiftCardBean;
import cn.elrodex.walker.model.GiftCardRecordBean;
import cn.elrodex.walker.model.IncentiveBalance;
import cn.elrodex.walker.model.IncentivesList;
import cn.elrodex.walker.model.IntegralResponseBean;
import cn.elrodex.walker.model.MyPublishBean;
import cn.elrodex.walker.model.NewCustomerCouponBean;
import cn.elrodex.walker.model.PaymentResultBean;
import cn.elrodex.walker.model.ReadCountRequest;
import cn.elrodex.walker.model.RechargeOrderBean;
import cn.elrodex.walker.model.UpLoadUserRequest;
import cn.elrodex.walker.model.UserDetailBean;
import cn.elrodex.walker.model.UserStatusBindCardBean;
import cn.elrodex.walker.model.UserStatusPayPasswordBean;
import cn.elrodex.walker.model.VersionRequest;
import cn.elrodex.walker.model.VersionResultBean;
import cn.elrodex.walker.ui.home.model.IncentiveFundBean;
import cn.elrodex.walker.ui.home.model.IncentiveUseBean;
import cn.elrodex.walker.ui.home.model.OilPriceBean;
import cn.elrodex.walker.ui.home.model.UserAttendBean;
import cn.elrodex.walker.ui.my.model.GradePrize;
import cn.elrodex.walker.ui.my.model.IncentiveRules;
import cn.elrodex.walker.ui.my.model.MemberWelfare;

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

public interface IMyHttpAPI {
    /**
     * 获取用户信息
     */
    @POST("https://api.fuelapp.example/app/api/mobileuser/queryMobileUserByUserId")
    Flowable<HttpBean<GetUserInfoBean>> getUserInfo(@Body Map<String, Object> map);

    /**
     * 获取用户详情
     */
    @POST("https://api.fuelapp.example/toyou/tuyou-crm/userCommon/userDetail")
    Flowable<HttpBean<UserDetailBean>> getUserInfoDetail(@Body Map<String, Object> map);

    /**
     * 用户更新信息
     */
    @POST("https://api.fuelapp.example/ucenter/user/modify-user")
    Observable<HttpBean<String>> upLoadUser(@Body UpLoadUserRequest request);

    /**
     * 版本更新
     */
    @POST("https://api.fuelapp.example/carclub/bbs/api/appVersion/query")
    Flowable<HttpBean<VersionResultBean>> versionCheck(@Body VersionRequest request);

    /**
     * 获取个人发表的文章
     */
    @POST("api/user/myArticle")
    Flowable<HttpBean<MyPublishBean>> getMyPublish(@Body GetMyReplyRequest request);

    /**
     * 根据用户ID获取用户文章
     */
    @POST("https://api.fuelapp.example/api/user/getUserArticleByUserId")
    Flowable<HttpBean<GetUserArticleByUserIdBean>> getUserArticleByUserId(@Body GetUserArticleByUserIdRequest request);

    /**
     * 删除发布
     */
    @POST("api/article/deleteArticle")
    Flowable<HttpBean<String>> deletePublish(@Body DeleteRequest request);

    /**
     * 收藏
     */
    @POST("api/collect/addOrCancel")
    Flowable<HttpBean<Object>> collect(@Body CollectRequest collectRequest);

    /**
     * 关注
     */
    @POST("api/userAttention/attention")
    Flowable<HttpBean<String>> follow(@Body FollowRequest request);

    /**
     * 阅读消息
     */
    @POST("api/comment/getNoReadCount/")
    Flowable<HttpBean<String>> readCount(@Body ReadCountRequest request);

    /**
     * 获取积分
     */
    @POST("api/integral/integralDetail")
    Flowable<HttpBean<IntegralResponseBean>> getIntegral(@Body HashMap<String, String> map);

    /**
     * 新客户领取优惠券
     */
    @POST("api/activity/coupon/user/get")
    Flowable<HttpBean<Object>> getNewCustomerCoupon(@Body Map<String, Object> map);

    /**
     * 新人优惠券列表
     */
    @POST("api/activity/coupon/list")
    Flowable<HttpBean<List<NewCustomerCouponBean>>> getNewCustomerCouponList(@Body Map<String, Object> map);

    /**
     * 注册
     */
    @POST("https://api.fuelapp.example/ucenter/user/register")
    Observable<HttpBean<GetUserInfoBean>> register(@Body Map<String, Object> map);

    /**
     * 登录
     */
    @POST("https://api.fuelapp.example/ucenter/user/login")
    Flowable<HttpBean<GetUserInfoBean>> newLogin(@Body Map<String, Object> map);

    /**
     * 发送验证码
     */
    @POST("https://api.fuelapp.example/ucenter/sms/walker/send/{phone}")
    Observable<HttpBean<String>> sendCode(@Path("phone") String phone);

    /**
     * 发送验证码
     */
    @POST("https://api.fuelapp.example/toyou/tuyou-sms/sms/send-verify")
    Observable<HttpBean<String>> sendCode(@Body Map<String, Object> map);

    /**
     * 修改密码
     */
    @POST("https://api.fuelapp.example/ucenter/user/reset-password")
    Observable<HttpBean<String>> modifyPwd(@Body Map<String, Object> map);

    /**
     * 激励基金
     */
    @POST("https://api.fuelapp.example/toyou/tuyou-sale/incentive-fund/findUserStations")
    Observable<HttpBean<IncentiveBalance>> incentiveFind(@Body HashMap<String, Object> map);

    /**
     * 激励基金使用
     */
    @POST("https://api.fuelapp.example/toyou/tuyou-sale/incentive-fund/use")
    Observable<HttpBean<IncentiveUseBean>> incentiveUse(@Body HashMap<String, Object> map);

    /**
     * 激励基金使用条件判断
     */
    @POST("https://api.fuelapp.example/toyou/tuyou-sale/incentive-fund/condition")
    Observable<HttpBean<IncentiveFundBean>> incentiveCondition(@Body HashMap<String, Object> map);

    /**
     * 激励基金列表
     */
    @POST("https://api.fuelapp.example/toyou/tuyou-order/api/v1/userFlowmeter/list-incentiveFund")
    Observable<HttpListBean<IncentivesList>> getUserFlowmeterList(@Body Map<String, Object> map, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 查询激励基金规则
     */
    @GET("https://api.fuelapp.example/toyou/tuyou-sale/incentive-fund/freeMoney/judgeExistRule/{enterpriseId}/{stationId}")
    Observable<HttpBean<List<IncentiveRules>>> getIncentiveRules(@Path("enterpriseId") String enterpriseId, @Path("stationId") String stationId);

    /**
     * 选择站点
     */
    @POST("https://api.fuelapp.example/toyou/tuyou-erp/walker-station/stations")
    Observable<HttpListBean<CurrentStationResult>> getStations(@Body Map<String, Object> map, @Query("currentPage") int currentPage,
                                                               @Query("pageSize") int pageSize);

    /**
     * Posts a map body to the bind-station endpoint and returns a GetUserInfoBean wrapped in
     * HttpBean as an Observable. newLogin returns the same bean type as a Flowable.
     */
    @POST("https://api.fuelapp.example/ucenter/user/bind-station")
    Observable<HttpBean<GetUserInfoBean>> bindingStation(@Body Map<String, Object> map);

    /**
     * 注销用户
     */
    @GET("https://api.fuelapp.example/ucenter/user/cancel/{userId}")
    Observable<HttpBean<String>> cancelUser(@Path("userId") String enterpriseUserId);

    /**
     * 推油
     */
    @GET("https://api.fuelapp.example/toyou/tuyou-sale/product-type/discount-list/{userId}/{stationId}")
    Flowable<HttpBean<List<OilPriceBean>>> getOilProductDown(@Path("userId") String enterpriseUserId, @Path("stationId") String stationId);

    /**
     * 用户参与的活动
     */
    @POST("https://api.fuelapp.example/toyou/tuyou-sale/activity/userAttend")
    Flowable<HttpBean<List<UserAttendBean>>> getUserAttend(@Body Map<String, Object> map);

    /**
     * ETC状态查询
     */
    @GET("https://api.fuelapp.example/toyou/tuyou-crm/user/new/findUserConfigInfo/{userId}/{configNo}")
    Observable<HttpBean<String>> getEtcStatus(@Path("userId") String enterpriseUserId, @Path("configNo") String configType);

    /**
     * ETC状态修改
     */
    @POST("https://api.fuelapp.example/toyou/tuyou-crm/user/new/updateUserConfig")
    Observable<HttpBean<String>> modifyEtcStatus(@Body Map<String, Object> map);

    /**
     * ETC车牌号修改
     */
    @FormUrlEncoded
    @POST("https://api.fuelapp.example/toyou/tuyou-crm/user/new/updateUserCarNo/{userId}")
    Observable<HttpBean<String>> etcNumModify(@Field("carNo") String carNo, @Path("userId") String enterpriseUserId);

    /**
     * 支付方式绑定
     */
    @POST("https://api.fuelapp.example/toyou/tuyou-crm/userCommon/bounding/giftCard")
    Observable<HttpBean<String>> bindGiftCard(@Body Map<String, Object> map);

    /**
     * 获取激励基交易记录
     */
    @POST("https://api.fuelapp.example/toyou/tuyou-crm/userCommon/giftCard/record")
    Observable<HttpListBean<GiftCardBean>> getGiftCardList(@Body Map<String, Object> map, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 查询可使用的激励基金
     */
    @POST("https://api.fuelapp.example/toyou/tuyou-crm/userCommon/use/giftCard")
    Observable<HttpBean<List<GiftCardBean>>> getUseGiftCardList(@Body Map<String, Object> map);

    /**
     * 查询激励基金使用记录
     */
    @GET("https://api.fuelapp.example/toyou/tuyou-order/walker-order/card-flowmeter/{cardNum}")
    Observable<HttpBean<List<GiftCardRecordBean>>> queryGiftCardUseRecord(@Path("cardNum") String cardNum);

    /**
     * 验证是否能取消用户支付密码
     */
    @GET("https://api.fuelapp.example/toyou/tuyou-crm/userCommon/passWordAuth/{userId}/{status}")
    Observable<HttpBean<String>> modifyUsePayPwdStatus(@Path("userId") String enterpriseUserId, @Path("status") int status);

    /**
     * 设置/重置支付密码
     */
    @POST("https://api.fuelapp.example/toyou/tuyou-crm/userCommon/set/password")
    Observable<HttpBean<String>> setOrResetPayPwd(@Body Map<String, Object> map);

    /**
     * 查询是否有等级奖品
     */
    @GET("https://api.fuelapp.example/toyou/tuyou-sale/prizePool/hasGradePrize/{userId}")
    Observable<HttpBean<GradePrize>> hasGradePrize(@Path("userId") String enterpriseUserId);

    /**
     * 获取会员福利数据详情
     */
    @GET("https://api.fuelapp.example/toyou/tuyou-sale/prizePool/gradePrize/{userId}/{partakeId}")
    Observable<HttpBean<MemberWelfare>> getMemberWelfareDetail(@Path("userId") String enterpriseUserId, @Path("partakeId") String partakeId);

    /**
     * 领取奖品
     */
    @POST("https://api.fuelapp.example/toyou/tuyou-sale/prizePool/receiveGradePrize")
    Observable<HttpBean<String>> receiveGradePrize(@Body Map<String, Object> map);

    /**
     * 查询充值记录
     */
    @POST("https://api.fuelapp.example/toyou/tuyou-order/common/user-recharge-history/list")
    Observable<HttpListBean<RechargeOrderBean>> getRechargeOrderList(@Body Map<String, Object> map, @Query("currentPageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 获取条形码
     */
    @POST("api/orderSync/genBarCode")
    Flowable<HttpBean<BarCodeBean>> genBarCode(@Body Map<String, Object> map);

    /**
     * 获取核销交易的数据
     */
    @POST("api/orderSync/getSyncTyOrder")
    Flowable<HttpBean<PaymentResultBean>> genPaymentResult(@Body Map<String, Object> map);

    /**
     * 更新是否使用支付用户
     */
    @POST("https://api.fuelapp.example/app/api/mobileuser/updateMobileUser")
    Flowable<HttpBean<Boolean>> updateUserPayPasswordStatus(@Body UserStatusPayPasswordBean statusPayPasswordBean);

    /**
     * 更新是否使用支付用户银行卡
     */
    @POST("https://api.fuelapp.example/app/api/mobileuser/updateMobileUser")
    Flowable<HttpBean<Boolean>> updateUserBindCardStatus(@Body UserStatusBindCardBean cardBean);

    /**
     * 绑定项目会员列表
     */
    @GET("https://api.fuelapp.example/app/api/third/login/accountBinds")
    Flowable<HttpBean<BindInfoBean>> bindInfo();

    /**
     * 绑定账号
     */
    @POST("https://api.fuelapp.example/app/api/third/login/bind")
    Flowable<HttpBean<Object>> bind(@Body BindRequest request);

    /**
     * 取消绑定
     */
    @POST("https://api.fuelapp.example/app/api/third/login/cancelAccountBind")
    Flowable<HttpBean<String>> cancelBind(@Body CancelBindRequest request);
}
