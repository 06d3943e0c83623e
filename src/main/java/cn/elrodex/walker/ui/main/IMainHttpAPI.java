/*
 * Declares the Retrofit endpoints used by the main screen: applet and recommend-activity checks,
 * the first-charge activity, advertising config, version check, notice paging and raw file
 * download. Each annotated path is an absolute URL, so Retrofit uses it in place of the client's
 * base URL.
 */
package cn.elrodex.walker.ui.main;

import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.http.utils.HttpListBean;
import cn.elrodex.walker.model.FirstChargeActivity;
import cn.elrodex.walker.model.VersionRequest;
import cn.elrodex.walker.model.VersionResultBean;
import cn.elrodex.walker.ui.main.model.NoticeMessage;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface IMainHttpAPI {

    @GET("https://api.carapp.example/toyou/tuyou-erp/stations/has-applet-station/{stationId}")
    Flowable<HttpBean<String>> getHasApplets(@Path("stationId") String id);

    @POST("https://api.carapp.example/toyou/tuyou-sale/activity/hasRecommendActivity")
    Flowable<HttpBean<String>> hasRecommendActivity(@Body Map<String, Object> requestBody);

    @POST("https://api.carapp.example/toyou/tuyou-sale/activity/userFirstChargeActivity")
    Flowable<HttpBean<FirstChargeActivity>> userFirstRechargeActivity(@Body Map<String, Object> requestBody);

    @GET("https://api.carapp.example/toyou/tuyou-erp/enterprises/getAdvertisingConfigInfo")
    Flowable<HttpBean<String>> getAdvertisingConfigInfo(@QueryMap Map<String, Object> queryMap);

    /**
     * Streaming stops Retrofit from buffering the whole body in memory, so the caller reads the
     * ResponseBody as a stream. The full address comes from the url argument at call time.
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    @POST("https://api.carapp.example/carclub/bbs/api/appVersion/query")
    Flowable<HttpBean<VersionResultBean>> versionCheck(@Body VersionRequest request);

    /**
     * Pages through notices: the body carries filters, while current and size go in the query
     * string, so page 2 of 20 becomes ?current=2&size=20.
     */
    @POST("https://api.carapp.example/toyou/tuyou-sms/ym-push/log/page")
    Observable<HttpListBean<NoticeMessage>> getNoticeMessage(
            @Body() HashMap<String, Object> requestBody,
            @Query("current") int page,
            @Query("size") int size
    );
}
