/*
 * Retrofit service with one POST call: a parameter map goes out as the request body, and a
 * Flowable of string-carrying HttpBean comes back.
 */
package cn.elrodex.walker.ui.launcher;

import cn.elrodex.walker.http.utils.HttpBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @描述 启动页网络请求接口
 */
public interface ILauncherHttpAPI {

    @POST("https://api.service.example/app/api/privilegeVersion/availableByVersion")
    Flowable<HttpBean<String>> availableByVersion(@Body Map<String, Object> params);
}
