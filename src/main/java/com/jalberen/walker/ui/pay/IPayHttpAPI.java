/*
 * Retrofit declarations for one station's fuels and merchant, and for one user's account, balance
 * records and orders. Every method returns a Flowable of the server's HttpBean wrapper, and the
 * absolute URLs replace the client's base URL.
 */
package com.jalberen.walker.ui.pay;

import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.AddFuelBean;
import cn.elrodex.walker.model.MerchantBean;
import cn.elrodex.walker.model.PayBalanceBean;

import com.jalberen.walker.model.AccountBean;
import com.jalberen.walker.model.OrderBean;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Fuel, account and orders, on this version's server (com.jalberen.http.utils.IHttpBaseRequest.BASE_URL).
 */
public interface IPayHttpAPI {

    /**
     * Station calls need only the station id in the path and send no token.
     */
    @GET("https://api.backend.example/walker/station/{stationId}/fuels")
    Flowable<HttpBean<List<AddFuelBean>>> getFuelList(@Path("stationId") String stationId);

    @GET("https://api.backend.example/walker/station/{stationId}/merchant")
    Flowable<HttpBean<MerchantBean>> getMerchant(@Path("stationId") String stationId);

    /**
     * User calls put the user id in the path and send the token as a request header named token.
     */
    @GET("https://api.backend.example/walker/account/{userId}")
    Flowable<HttpBean<AccountBean>> getAccount(@Path("userId") String userId, @Header("token") String token);

    /**
     * Paged lists send pageNum and pageSize in the query string, as in ?pageNum=2&pageSize=10.
     */
    @GET("https://api.backend.example/walker/account/{userId}/balance")
    Flowable<HttpBean<List<PayBalanceBean>>> getBalanceList(@Path("userId") String userId, @Header("token") String token,
                                                           @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("https://api.backend.example/walker/order/{userId}")
    Flowable<HttpBean<List<OrderBean>>> getOrders(@Path("userId") String userId, @Header("token") String token,
                                                 @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
}
