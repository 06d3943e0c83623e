/*
 * Declares Retrofit endpoints for the preferences screens, both POST calls that send a map as the
 * request body. One returns an RxJava Observable of a paged merchant list, the other a Flowable of
 * banner entries. The absolute URLs in the annotations take the place of any base URL the Retrofit
 * instance holds.
 */
package cn.elrodex.walker.ui.preferences;

import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.http.utils.HttpListBean;
import cn.elrodex.walker.model.BannerBean;
import cn.elrodex.walker.ui.preferences.bean.MerchListBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IPreferenceHttpAPI {

    /**
     * Paging travels as the query parameters currentPageNum and pageSize, while filters go in the
     * body map.
     */
    @POST("http://applet.partner.example/merchants/find/page")
    Observable<HttpListBean<MerchListBean>> getMerchList(@Body() Map<String, Object> map,
                                                         @Query("currentPageNum") int currentPageNum,
                                                         @Query("pageSize") int pageSize);

    @POST("https://api.app.example/app/api/configmanage/queryconfigManageByColumn")
    Flowable<HttpBean<List<BannerBean>>> getForumBanner(@Body() Map<String, Object> map);
}
