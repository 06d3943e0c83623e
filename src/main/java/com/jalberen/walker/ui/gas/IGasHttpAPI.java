package com.jalberen.walker.ui.gas;

import cn.elrodex.walker.http.utils.HttpBean;

import com.jalberen.walker.model.GasOutBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Station search, on this version's server (com.jalberen.http.utils.IHttpBaseRequest.BASE_URL).
 */
public interface IGasHttpAPI {

    /** keyWord, longitude, latitude, currPage, pageSize: one page of matching stations, nearest first. */
    @POST("https://api.backend.example/walker/station/search")
    Flowable<HttpBean<GasOutBean>> searchStations(@Body Map<String, Object> params);
}
