/*
 * Declares Retrofit endpoints for the mall: paged product lists, product info by activity and
 * user, converting points into a product, creating a goods order, looking up an order by number,
 * and fetching banners. Each annotation carries an absolute URL, which Retrofit uses in place of
 * any configured base URL. List calls send filters as a map body and paging through the
 * currentPage and pageSize query parameters. The GET calls fill the braces in their paths from
 * their @Path arguments.
 */
package cn.elrodex.walker.ui.mall;

import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.http.utils.HttpListBean;
import cn.elrodex.walker.model.BannerBean;
import cn.elrodex.walker.model.BannerRequest;
import cn.elrodex.walker.model.MallProductBean;
import cn.elrodex.walker.model.MallProductDetailBean;
import cn.elrodex.walker.ui.home.model.RechargePayResponse;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every call here returns an RxJava Observable wrapping HttpBean or HttpListBean, except the
 * banner request, which alone returns a Flowable of HttpBean around a plain List.
 */
public interface IMallHomeHttpAPI {

    /**
     * 查询所有商品
     */
    @POST("https://api.fuelmall.example/shop/shop-sale/integral-activity/user/page-list")
    Observable<HttpListBean<MallProductBean>> getAllMallProduct(@Body Map<String, Object> body,
                                                                @Query("currentPage") int currentPage,
                                                                @Query("pageSize") int pageSize);

    /**
     * Takes the same map body and paging query as getAllMallProduct and returns the same list
     * type. It differs only in posting to the list-page path instead of the user page-list path.
     */
    @POST("https://api.fuelmall.example/shop/shop-sale/integral-activity/list-page")
    Observable<HttpListBean<MallProductBean>> getMallProduct(@Body Map<String, Object> body,
                                                             @Query("currentPage") int currentPage,
                                                             @Query("pageSize") int pageSize);

    /**
     * 通过id查询商品详情
     */
    @GET("https://api.fuelmall.example/shop/shop-sale/integral-activity/app/{activityId}/{userId}/info")
    Observable<HttpBean<MallProductBean>> getProductInfo(@Path("activityId") String activityId,
                                                         @Path("userId") String userId);


    /**
     * 积分兑换商品
     */
    @POST("https://api.fuelmall.example/shop/shop-sale/integral-activity/gift/convert")
    Observable<HttpBean<String>> integralConvertProduct(@Body Map<String, Object> body);


    /**
     * 提交商品订单
     */
    @POST("https://api.fuelmall.example/shop/shop-order/walker-order/create-goods-order")
    Observable<HttpBean<RechargePayResponse>> submitMallOrder(@Body Map<String, Object> body);


    /**
     * 根据订单号查询商品订单详情
     */
    @GET("https://api.fuelmall.example/shop/shop-order/web-goods-order/getGoodsOrder/{orderNo}")
    Observable<HttpBean<MallProductDetailBean>> queryMallProductDetail(@Path("orderNo") String orderNo);


    /**
     * 获取商城的banner
     */
    @POST("https://api.fuelmall.example/app/api/configmanage/queryconfigManageByColumn")
    Flowable<HttpBean<List<BannerBean>>> getMallBanner(@Body BannerRequest request);

}
