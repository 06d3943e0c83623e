/*
 * Retrofit declarations for a user's car list and for adding, updating and deleting a car. Each is
 * answered as a Flowable of the server's HttpBean wrapper.
 */
package com.jalberen.walker.ui.car;

import cn.elrodex.walker.http.utils.HttpBean;

import com.jalberen.walker.model.AddCarRequest;
import com.jalberen.walker.model.GetUserCarListBean;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The user's cars, on this version's server (com.jalberen.http.utils.IHttpBaseRequest.BASE_URL).
 */
public interface ICarHttpAPI {

    /**
     * The URLs are absolute, so Retrofit uses them in place of the client's base URL.
     */
    @GET("https://api.backend.example/walker/car/list/{userId}")
    Flowable<HttpBean<List<GetUserCarListBean>>> getUserCars(@Path("userId") String userId);

    @POST("https://api.backend.example/walker/car/add")
    Flowable<HttpBean<String>> addCar(@Body AddCarRequest request);

    /**
     * Takes the same AddCarRequest body as addCar.
     */
    @POST("https://api.backend.example/walker/car/update")
    Flowable<HttpBean<String>> updateCar(@Body AddCarRequest request);

    /**
     * A POST with the car id in the path and no body.
     */
    @POST("https://api.backend.example/walker/car/delete/{id}")
    Flowable<HttpBean<String>> deleteCar(@Path("id") String id);
}
