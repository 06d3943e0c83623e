package cn.elrodex.walker.ui.forum;

import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.AddCollectResultBean;
import cn.elrodex.walker.model.ForumBean;
import cn.elrodex.walker.model.ForumDetailsBean;
import cn.elrodex.walker.model.ForumUserCenter;
import cn.elrodex.walker.model.HotActivitiesBean;
import cn.elrodex.walker.model.PicResultBean;
import cn.elrodex.walker.model.SharePushBean;
import cn.elrodex.walker.ui.home.model.SwitchStationBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Forum calls. Relative paths resolve against the Retrofit base URL (carclub/bbs/).
 */
public interface IForumHttpAPI {

    /**
     * 站点信息
     */
    @GET("https://api.fuel.example/vendor/vendor-erp/walker-station/{stationId}/info")
    Observable<HttpBean<SwitchStationBean.ListBean>> getStationInfor(@Path("stationId") String stationId);

    /**
     * 上传图片，map 带 userId 和 type
     */
    @Multipart
    @POST("api/picture/upload")
    Flowable<HttpBean<List<PicResultBean>>> setImageList(@QueryMap Map<String, Object> map, @Part List<MultipartBody.Part> parts);

    /**
     * 意见反馈
     */
    @POST("api/feedback/add")
    Flowable<HttpBean<Object>> setFeedback(@Body Map<String, Object> map);

    /**
     * 分享
     */
    @POST("api/article/share/{articleId}")
    Flowable<HttpBean<SharePushBean>> sharePush(@Path("articleId") String articleId);

    /**
     * 帖子详情
     */
    @GET("api/article/getArticleDetail/{articleId}")
    Flowable<HttpBean<ForumDetailsBean>> getForumDetails(@Path("articleId") String articleId);

    /**
     * 个人中心
     */
    @GET("api/user/getUserCenter/{userId}")
    Flowable<HttpBean<ForumUserCenter>> getUserCenter(@Path("userId") String userId);

    /**
     * 用户发布的帖子，map 带 userId、pageNum 和 pageSize
     */
    @POST("api/article/getUserArticleList")
    Flowable<HttpBean<List<ForumBean>>> getUserForums(@Body Map<String, Object> map);

    /**
     * 点赞或取消，map 带 articleId 和 status
     */
    @POST("api/article/zan")
    Flowable<HttpBean<AddCollectResultBean>> zan(@Body Map<String, Object> map);

    /**
     * 热门积分活动，map 带 enterpriseId 和 stationId
     */
    @POST("api/activity/integral/hot")
    Flowable<HttpBean<List<HotActivitiesBean>>> getIntegralActivities(@Body Map<String, Object> map);
}
