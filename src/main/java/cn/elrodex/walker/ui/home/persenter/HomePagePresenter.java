/*
 * Loads the home screen's data and carries out its article actions for an IHomePageView. Most
 * methods build request parameters, get an API proxy through getRequest from the home, my, forum,
 * main or mall interface, and pass the resulting Flowable or Observable to toSubscriber
 * (toListSubscriber for the mall list) with an anonymous subscriber. Flowable requests use
 * HttpSubscriber with onSuccess and onFail(status, msg). Observable requests use BaseSubscriber
 * with onNext and onError(ApiException). Each callback that reaches the view first checks
 * getView() for null, so a result with no attached view is dropped. The two location methods work
 * through permission helpers, and the follow, like and collect actions also update the shared
 * ArticleOperationModel state.
 */
package cn.elrodex.walker.ui.home.persenter;

import android.Manifest;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.elrodex.walker.AppApplication;
import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.utils.BaseListBean;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.http.utils.HttpListBean;
import cn.elrodex.walker.model.ActivityAdvert;
import cn.elrodex.walker.model.AddCollectResultBean;
import cn.elrodex.walker.model.BannerBean;
import cn.elrodex.walker.model.BannerRequest;
import cn.elrodex.walker.model.CollectRequest;
import cn.elrodex.walker.model.FirstChargeActivity;
import cn.elrodex.walker.model.FollowRequest;
import cn.elrodex.walker.model.GetMyReplyRequest;
import cn.elrodex.walker.model.HotActivitiesBean;
import cn.elrodex.walker.model.HotPointBean;
import cn.elrodex.walker.model.MallProductBean;
import cn.elrodex.walker.model.MessageCountBean;
import cn.elrodex.walker.model.NoOilCouponDetailsBean;
import cn.elrodex.walker.model.OilCouponDetailsBean;
import cn.elrodex.walker.model.SharePushBean;
import cn.elrodex.walker.model.ThemeBean;
import cn.elrodex.walker.model.UserDetailBean;
import cn.elrodex.walker.model.WashCarCouponDetailsBean;
import cn.elrodex.walker.ui.forum.IForumHttpAPI;
import cn.elrodex.walker.ui.home.IHomeHttpAPI;
import cn.elrodex.walker.ui.home.model.AuthenticateInfo;
import cn.elrodex.walker.ui.home.model.BirthdayWealBean;
import cn.elrodex.walker.ui.home.model.CarCertResult;
import cn.elrodex.walker.ui.home.model.JumpUrlBean;
import cn.elrodex.walker.ui.home.model.OilPriceBean;
import cn.elrodex.walker.ui.home.model.StationAuth;
import cn.elrodex.walker.ui.home.model.StationSeek;
import cn.elrodex.walker.ui.home.model.SwitchStationBean;
import cn.elrodex.walker.ui.home.model.UserAttendBean;
import cn.elrodex.walker.ui.home.view.IHomePageView;
import cn.elrodex.walker.ui.main.IMainHttpAPI;
import cn.elrodex.walker.ui.mall.IMallHomeHttpAPI;
import cn.elrodex.walker.ui.my.IMyHttpAPI;
import cn.elrodex.walker.utils.ArticleOperationModel;
import cn.elrodex.walker.utils.LocationUtils;
import cn.elrodex.walker.utils.LogUtils;
import cn.elrodex.walker.utils.PermissionFragmentUtils;
import cn.elrodex.walker.utils.PermissionUtils;

import com.amap.api.location.AMapLocation;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页presenter
 */
public class HomePagePresenter extends BaseMVPPresenter<IHomePageView> {


    /**
     * 请求定位权限
     */
    public void loadLocation(Context context, Fragment fragment) {
        // Coarse and fine location are requested together. This overload works through a Fragment
        // and only reports whether permission was granted; unlike the FragmentActivity overload,
        // it never starts a location fix.
        String[] permissionList = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
        };
        PermissionFragmentUtils.request(context, fragment, permissionList,
                new PermissionFragmentUtils.OnPermissionListener() {
                    @Override
                    public void onGranted() {
                        // The grant reaches the view only when getView() returns non-null;
                        // otherwise it is dropped and nothing retries it.
                        if (getView() != null) {
                            getView().getLocationPermission();
                        }
                    }

                    @Override
                    public void onDenied() {
                        // Denial has its own callback, separate from the grant, and carries a
                        // fixed failure message.
                        if (getView() != null)
                            getView().noGetLocationPermission("定位失败");
                    }
                });
    }

    /**
     * 动态申请定位权限开始定位
     */
    public void loadLocation(FragmentActivity activity) {
        //当前需要动态请求的权限类型
        String[] permissionList = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
        };
        //发起请求权限
        PermissionUtils.request(activity, permissionList,
                new PermissionUtils.OnPermissionListener() {
                    // On grant this overload goes further than the Fragment one: it builds a
                    // LocationUtils with a listener, and the listener's outcome, not the
                    // permission itself, decides which view callback runs.
                    @Override
                    public void onGranted() {
                        //允许权限，开始定位
                        try {
                            // If constructing LocationUtils throws, the exception is only printed;
                            // neither locationSuccess nor locationFailed is called, so the view
                            // gets no result for this request.
                            new LocationUtils(activity,
                                    new LocationUtils.OnLocationListener() {
                                        @Override
                                        public void onSuccess(AMapLocation aMapLocation) {
                                            //定位成功
                                            if (getView() != null) {
                                                // Latitude and longitude are stored in the
                                                // application config as strings made by
                                                // concatenation, so 31.23 becomes "31.23". These
                                                // writes sit inside the null-view check, so a fix
                                                // that arrives while getView() is null updates
                                                // neither the config nor the view.
                                                AppApplication.Companion.getAppApplication().getConfig().setLat(aMapLocation.getLatitude() + "");
                                                AppApplication.Companion.getAppApplication().getConfig().setLng(aMapLocation.getLongitude() + "");
                                                // The city and the raw double coordinates go to the
                                                // view only after both config values are written, so
                                                // the config already holds this fix when the
                                                // callback runs.
                                                getView().locationSuccess(aMapLocation.getCity(),
                                                        aMapLocation.getLatitude(),
                                                        aMapLocation.getLongitude());
                                            }
                                        }

                                        @Override
                                        public void onFail() {
                                            //定位失败
                                            if (getView() != null) {
                                                // A failed fix and a denied permission both end in
                                                // locationFailed with the same message, so the view
                                                // cannot tell them apart from this callback.
                                                getView().locationFailed("定位失败");
                                            }
                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDenied() {
                        //拒绝权限
                        if (getView() != null)
                            getView().locationFailed("定位失败");
                    }
                });
    }


    /**
     * Builds a BannerRequest with the fixed columns value "01" plus the enterprise and station
     * ids, and fetches it through the home API.
     */
    public void loadBanner(Context context, String enterpriseId, String stationId) {
        BannerRequest request = new BannerRequest();
        request.setColumns("01");
        request.setEnterpriseId(enterpriseId);
        request.setStationId(stationId);
        Flowable<HttpBean<List<BannerBean>>> bean = getRequest(IHomeHttpAPI.class).getHomeBanner(request);
        // The subscriber receives the list already taken out of HttpBean in onSuccess, and a
        // status plus message in onFail; super runs first in both, so base handling happens before
        // the view is told.
        toSubscriber(bean, new HttpSubscriber<List<BannerBean>>(context, false) {
            @Override
            public void onSuccess(List<BannerBean> data) {
                super.onSuccess(data);
                if (getView() != null)
                    getView().loadBannerSuccess(data);

            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null)
                    getView().loadBannerFailed(msg);
            }
        });
    }

    /**
     * The API is called with userId first and stationId second, the reverse of this method's own
     * parameter order.
     */
    public void getOilProductDown(String stationId, String userId, Context context) {
        Flowable<HttpBean<List<OilPriceBean>>> bean = getRequest(IMyHttpAPI.class).getOilProductDown(userId, stationId);
        toSubscriber(bean, new HttpSubscriber<List<OilPriceBean>>(context, false) {
            @Override
            public void onSuccess(List<OilPriceBean> oilPriceBeans) {
                super.onSuccess(oilPriceBeans);
                if (getView() != null)
                    getView().getOilProductDownSuccess(oilPriceBeans);

            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null)
                    getView().getOilProductDownFailed(msg);
            }
        });
    }

    /**
     * Parameters travel as a map keyed enterpriseId, stationId and userId; a null id still goes
     * into the HashMap as a null value.
     */
    public void getUserAttend(String enterpriseId, String stationId, String userId, Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put("enterpriseId", enterpriseId);
        param.put("stationId", stationId);
        param.put("userId", userId);
        Flowable<HttpBean<List<UserAttendBean>>> bean = getRequest(IMyHttpAPI.class).getUserAttend(param);
        toSubscriber(bean, new HttpSubscriber<List<UserAttendBean>>(context, false) {
            @Override
            public void onSuccess(List<UserAttendBean> userAttendBeans) {
                super.onSuccess(userAttendBeans);
                if (getView() != null)
                    getView().getUserAttendSuccess(userAttendBeans);

            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null)
                    getView().getUserAttendFailed(msg);
            }
        });
    }

    /**
     * Uses the same three-key map as getUserAttend but receives a single UserDetailBean rather
     * than a list.
     */
    public void getUserInfoDetail(String enterpriseId, String stationId, String userId, Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put("enterpriseId", enterpriseId);
        param.put("stationId", stationId);
        param.put("userId", userId);
        Flowable<HttpBean<UserDetailBean>> bean = getRequest(IMyHttpAPI.class).getUserInfoDetail(param);
        toSubscriber(bean, new HttpSubscriber<UserDetailBean>(context, false) {
            @Override
            public void onSuccess(UserDetailBean getUserInfoBean) {
                super.onSuccess(getUserInfoBean);
                if (getView() != null)
                    getView().getUserDetailSuccess(getUserInfoBean);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null)
                    getView().getUserDetailFailed(msg);
            }
        });
    }

    //   获取热点数据
    public void loadHotPoint(String userId, int nPageNum, Context context) {
        // The page number is sent as a string, so nPageNum 2 becomes "2", and the page size is
        // always the string "10".
        GetMyReplyRequest request = new GetMyReplyRequest();
        request.setUserId(userId);
        request.setPageNum(nPageNum + "");
        request.setPageSize("10");
        Flowable<HttpBean<HotPointBean>> bean = getRequest(IHomeHttpAPI.class).getHomeHotPoint(request);
        toSubscriber(bean, new HttpSubscriber<HotPointBean>(context, false) {
            @Override
            public void onSuccess(HotPointBean hotPoint) {
                super.onSuccess(hotPoint);
                if (getView() != null)
                    getView().hotPointSuccess(hotPoint);

            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    // The failure reason is logged before it is forwarded, and the log line is
                    // written only when a view is attached.
                    LogUtils.e("home失败原因" + msg);
                    getView().hotPointFailed(msg);
                }
            }
        });
    }

    /**
     * Sends a two-key map of enterprise and station id. Failures are logged with the same prefix
     * as loadHotPoint before they reach the view.
     */
    public void loadOilStationSeek(String enterpriseId, String stationId, Context context) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("enterpriseId", enterpriseId);
        request.put("stationId", stationId);
        Flowable<HttpBean<StationSeek>> bean = getRequest(IHomeHttpAPI.class).getHomeOilStaionSeek(request);
        toSubscriber(bean, new HttpSubscriber<StationSeek>(context, false) {
            @Override
            public void onSuccess(StationSeek stationSeek) {
                super.onSuccess(stationSeek);
                if (getView() != null)
                    getView().stationSeekSuccess(stationSeek);

            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    LogUtils.e("home失败原因" + msg);
                    getView().stationSeekFailed(msg);
                }
            }
        });
    }

    /**
     * 关注/取消关注
     *
     * @param userId     当前用户id
     * @param followId   被关注人的id
     * @param actionType 关注状态
     */
    public void follow(Context context, String userId, String followId, String actionType) {
        // userId is the acting user and followId goes into attentionUserId. actionType is sent as
        // the type field and is used again after success to work out the cached status.
        FollowRequest body = new FollowRequest();
        body.setUserId(userId);
        body.setAttentionUserId(followId);
        body.setType(actionType);
        Flowable<HttpBean<String>> bean = getRequest(IMyHttpAPI.class).follow(body);
        toSubscriber(bean, new HttpSubscriber<String>(context, true) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                if (getView() != null) {
                    // The cached attention status for followId is set to the opposite of
                    // actionType: "1" stores "0", and any other value, for example "0" or null,
                    // stores "1". This runs only when getView() is non-null, so a response with no
                    // view leaves the cache unchanged.
                    ArticleOperationModel.updateAttentionOperationStatus("1".equals(actionType) ? "0" : "1", followId);
                    getView().followSuccess();
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    if (status == 500) {
                        getView().followSuccess();
                    } else {
                        getView().followFailed(msg);
                    }
                }
            }
        });
    }

    /**
     * 点赞
     */
    public void zan(Context context, long articleId, String status) {
        // articleId is sent as its decimal string, so 42L becomes "42". The status string is sent
        // unchanged and later handed to zanSuccess, so the view knows which state this request
        // set.
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("articleId", String.valueOf(articleId));
        bodyMap.put("status", status);
        Flowable<HttpBean<AddCollectResultBean>> bean = getRequest(IForumHttpAPI.class).zan(bodyMap);
        toSubscriber(bean, new HttpSubscriber<AddCollectResultBean>(context, true) {
            @Override
            public void onSuccess(AddCollectResultBean data) {
                super.onSuccess(data);
                if (getView() != null) {
                    // The article's cached operation status is set to the fixed value 1 whatever
                    // the status argument was, and only when a view is attached.
                    ArticleOperationModel.updateArticleOperationStatus(String.valueOf(articleId), 1);
                    getView().zanSuccess(status);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                // Inside onFail the name status means this callback's int parameter, which hides
                // the String status argument of zan within this method.
                super.onFail(status, msg);
                if (getView() != null)
                    getView().zanFailed(msg);
            }
        });
    }

    /**
     * 收藏/取消收藏
     *
     * @param userId     当前用户id
     * @param articleId  文章id
     * @param actionType 收藏类型
     */
    public void collect(Context context, String userId, String articleId, String actionType) {
        // The body carries userId, articleId and actionType as type. Unlike follow, actionType
        // does not affect the local cache update after success.
        CollectRequest body = new CollectRequest();
        body.setUserId(userId);
        body.setArticleId(articleId);
        body.setType(actionType);
        Flowable<HttpBean<Object>> bean = getRequest(IMyHttpAPI.class).collect(body);
        toSubscriber(bean, new HttpSubscriber<Object>(context, true) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                if (getView() != null) {
                    // String.valueOf on a String returns the same text, or "null" for a null id.
                    // The cached status is set to 1 whatever actionType was.
                    ArticleOperationModel.updateArticleOperationStatus(String.valueOf(articleId), 1);
                    getView().collectSuccess();
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    if (status == 500) {
                        getView().collectSuccess();
                    } else {
                        getView().collectFailed(msg);
                    }
                }
            }
        });
    }

    /**
     * 获取消息数目
     *
     * @param userId 当前用户id
     */
    public void loadMessageCount(String userId, Context context) {
        // Only the user id is sent, and the MessageCountBean goes to the view as received.
        Flowable<HttpBean<MessageCountBean>> bean = getRequest(IHomeHttpAPI.class).messageCount(userId);
        toSubscriber(bean, new HttpSubscriber<MessageCountBean>(context, false) {
            @Override
            public void onSuccess(MessageCountBean messageCount) {
                super.onSuccess(messageCount);
                if (getView() != null)
                    getView().messageCountSuccess(messageCount);

            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null)
                    getView().messageCountFailed(msg);
            }
        });
    }


    /**
     * 分享统计
     */
    public void sharePush(String articleId, Context context) {
        // Records a share for articleId. Both handlers only run the base behaviour, so the view is
        // never told of success or failure.
        Flowable<HttpBean<SharePushBean>> bean = getRequest(IHomeHttpAPI.class).sharePush(articleId);
        toSubscriber(bean, new HttpSubscriber<SharePushBean>(context, false) {
            @Override
            public void onSuccess(SharePushBean data) {
                super.onSuccess(data);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
            }
        });
    }

    //   获取积分活动
    public void getIntegralActity(Context context, String enterprise, String station) {
        // The enterprise and station arguments are put under the keys enterpriseId and stationId
        // before the forum API returns the integral activity list.
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("enterpriseId", enterprise);
        bodyMap.put("stationId", station);
        Flowable<HttpBean<List<HotActivitiesBean>>> bean = getRequest(IForumHttpAPI.class).getIntegralActivities(bodyMap);
        toSubscriber(bean, new HttpSubscriber<List<HotActivitiesBean>>(context, false) {
            @Override
            public void onSuccess(List<HotActivitiesBean> data) {
                super.onSuccess(data);
                if (getView() != null)
                    getView().onGetIntegralActivitiesSuccess(data);

            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null)
                    getView().onGetIntegralActivitiesFailed(msg);
            }
        });
    }

    public void loadMallProductData(String enterpriseId, String stationId, Context context, int type) {
        // Fixed filters are always sent. The map's own type key is always 1 and does not depend on
        // the type argument, which only chooses activityType and groundType below.
        Map<String, Object> map = new HashMap<>();
        map.put("enterpriseId", enterpriseId);
        map.put("stationId", stationId);
        map.put("hasHot", 1);//1 是热销 商品
        map.put("effectiveStatus", 1);
        map.put("type", 1);
        map.put("validStatus", 0);
        // type 1 sends activityType 1 with no groundType. type 2 sends activityType 2 with
        // groundType 1. Any other value, for example 0 or 3, sends activityType 2 with groundType
        // 2.
        if (type == 1) {
            map.put("activityType", 1);
        } else {
            map.put("activityType", 2);
            if (type == 2) {
                map.put("groundType", 1);
            } else {
                map.put("groundType", 2);
            }
        }
        // This list endpoint returns an Observable of HttpListBean, so it goes through
        // toListSubscriber with a BaseSubscriber typed on BaseListBean. The extra arguments 1 and
        // 3 are passed through as they are.
        Observable<HttpListBean<MallProductBean>> observable = getRequest(IMallHomeHttpAPI.class).getAllMallProduct(map, 1, 3);
        toListSubscriber(observable, new BaseSubscriber<BaseListBean<MallProductBean>>(context, false) {
            @Override
            public void onNext(BaseListBean<MallProductBean> data) {
                if (getView() != null) {
                    // This onNext does not call super.onNext. It takes the list out of the wrapper
                    // and passes the original type argument with it, so the view can match the
                    // list to its request.
                    getView().loadMallProductSuccess(data.getList(), type);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().loadMallProductFailed(ex.getMsg(), type);
                }
            }
        });
    }

    /**
     * 获取站点信息
     *
     * @param id 站点ID
     */
    public void getStationInfor(final boolean isOneClickPay, final boolean isWalkRecharge, String id, Context context) {
        // Only the station id goes to the server. isOneClickPay and isWalkRecharge are captured by
        // the subscriber and handed back unchanged with the station, so the view knows which flow
        // started the lookup.
        Observable<HttpBean<SwitchStationBean.ListBean>> observable = getRequest(IForumHttpAPI.class).getStationInfor(id);
        toSubscriber(observable, new BaseSubscriber<SwitchStationBean.ListBean>(context, true) {
            @Override
            public void onNext(SwitchStationBean.ListBean listBean) {
                super.onNext(listBean);
                if (getView() != null) {
                    getView().getStationInforSuccess(isOneClickPay, isWalkRecharge, listBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                // On this Observable path failures arrive as an ApiException, and only its message
                // is forwarded.
                if (getView() != null)
                    getView().getStationInforFailed(ex.getMsg());
            }
        });
    }

    /**
     * @param stationId 站点id
     * @description 站点下充值策略数量
     */
    public void getRechargeStrategyCount(Context context, String stationId) {
        // The number of recharge strategies for the station comes back as an Integer and is
        // forwarded to the view without checks.
        Flowable<HttpBean<Integer>> bean = getRequest(IHomeHttpAPI.class).rechargeStationStrategyCount(stationId);
        toSubscriber(bean, new HttpSubscriber<Integer>(context, true) {
            @Override
            public void onSuccess(Integer s) {
                super.onSuccess(s);
                if (getView() != null)
                    getView().rechargeStrategyCountSuccess(s);

            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null)
                    getView().rechargeStrategyCountFailed(msg);
            }
        });
    }

    /**
     * @description 查询站点是否有相关活动
     */
    public void hasWordActivity(Context context, String enterpriseId, String stationId, String grade, String userId) {
        // The member grade is sent under the key memberGradeId, together with the user, enterprise
        // and station ids.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("memberGradeId", grade);
        map.put("enterpriseId", enterpriseId);
        map.put("stationId", stationId);
        Observable<HttpBean<String>> observable = getRequest(IHomeHttpAPI.class).hasWordActivity(map);
        toSubscriber(observable, new BaseSubscriber<String>(context, false) {
            @Override
            public void onNext(String string) {
                super.onNext(string);
                // The server's String payload is discarded; success itself is the signal, so
                // hasWordsActivitySuccess takes no arguments.
                if (getView() != null)
                    getView().hasWordsActivitySuccess();

            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null)
                    getView().hasWordsActivityFailed(ex.getMsg());
            }
        });
    }

    /**
     * @description 首页活动广告
     */
    public void loadActivityAd(Context context, String enterpriseID, String stationID) {
        // Fetches the home activity advertisement for the enterprise and station, and forwards the
        // ActivityAdvert as received.
        Map<String, Object> map = new HashMap<>();
        map.put("enterpriseId", enterpriseID);
        map.put("stationId", stationID);
        Flowable<HttpBean<ActivityAdvert>> bean = getRequest(IHomeHttpAPI.class).getActivityAd(map);
        toSubscriber(bean, new HttpSubscriber<ActivityAdvert>(context, false) {
            @Override
            public void onSuccess(ActivityAdvert activityAd) {
                super.onSuccess(activityAd);
                if (getView() != null)
                    getView().loadActivityAdSuccess(activityAd);

            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null)
                    getView().loadActivityAdFailed(msg);
            }
        });
    }

    /*
     * 查询站内是否有推荐有礼活动
     */
    public void hasRecommendActivity(Context context, String enterpriseId, String stationId) {
        Map<String, Object> map = new HashMap<>();
        map.put("enterpriseId", enterpriseId);
        map.put("stationId", stationId);
        // The main API returns a String here. On failure both the status code and the message
        // reach the view, unlike the methods that forward only the message.
        Flowable<HttpBean<String>> bean = getRequest(IMainHttpAPI.class).hasRecommendActivity(map);
        toSubscriber(bean, new HttpSubscriber<String>(context, false) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                if (getView() != null)
                    getView().onHotActivitySuccess(data);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null)
                    getView().onHotActivityError(status, msg);
            }
        });
    }
    public void getTheme(String id, Context context) {
        // Requests the theme and forwards the ThemeBean, or the failure message, to the view.
        Flowable<HttpBean<ThemeBean>> bean = getRequest(IHomeHttpAPI.class).getTheme();
        toSubscriber(bean, new HttpSubscriber<ThemeBean>(context, false) {
            @Override
            public void onSuccess(ThemeBean theme) {
                super.onSuccess(theme);
                if (getView() != null)
                    getView().getThemeSuccess(theme);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null)
                    getView().getThemeFailed(msg);
            }
        });
    }
    public void hasFirstRechargeActivity(Context context, String enterpriseId, String stationId, String userId) {
        // hasWalk is always sent as 1 alongside the enterprise, station and user ids, and failures
        // forward both status and message.
        Map<String, Object> map = new HashMap<>();
        map.put("enterpriseId", enterpriseId);
        map.put("stationId", stationId);
        map.put("userId", userId);
        map.put("hasWalk", 1);
        Flowable<HttpBean<FirstChargeActivity>> bean = getRequest(IMainHttpAPI.class).userFirstRechargeActivity(map);
        toSubscriber(bean, new HttpSubscriber<FirstChargeActivity>(context, false) {
            @Override
            public void onSuccess(FirstChargeActivity firstChargeActivity) {
                super.onSuccess(firstChargeActivity);
                if (getView() != null)
                    getView().onFirstRechargeActivitySuccess(firstChargeActivity);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null)
                    getView().onFirstRechargeActivityError(status, msg);
            }
        });
    }

    public void getHasApplets(Context context, String stationId) {
        // The station id alone is sent, and the String answer goes straight to the view, with
        // status and message on failure.
        Flowable<HttpBean<String>> bean = getRequest(IMainHttpAPI.class).getHasApplets(stationId);
        toSubscriber(bean, new HttpSubscriber<String>(context, false) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                if (getView() != null)
                    getView().getHasAppletsSuccess(data);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null)
                    getView().getHasAppletsError(status, msg);
            }
        });
    }

    public void getAdvertisingConfigInfo(Context context, String enterpriseId) {
        // Only enterpriseId is sent. The configuration comes back as a String, and the view
        // receives it uninterpreted.
        Map<String, Object> map = new HashMap<>();
        map.put("enterpriseId", enterpriseId);

        Flowable<HttpBean<String>> bean = getRequest(IMainHttpAPI.class).getAdvertisingConfigInfo(map);
        toSubscriber(bean, new HttpSubscriber<String>(context, false) {
            @Override
            public void onSuccess(String advertisingConfigInfo) {
                super.onSuccess(advertisingConfigInfo);
                if (getView() != null)
                    getView().onAdvertisingConfigInfoSuccess(advertisingConfigInfo);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null)
                    getView().onAdvertisingConfigInfoError(status, msg);
            }
        });
    }


    //是否有生日福利
    public void hasBirthdayWeal(Context context, String enterpriseId, String userId) {
        // The birthday benefit lookup is keyed by enterprise and user only, with no station id,
        // unlike most requests in this class.
        Map<String, Object> map = new HashMap<>();
        map.put("enterpriseId", enterpriseId);
        map.put("userId", userId);

        Flowable<HttpBean<BirthdayWealBean>> flowable = getRequest(IHomeHttpAPI.class).hasBirthdayWeal(map);
        toSubscriber(flowable, new HttpSubscriber<BirthdayWealBean>(context, false) {

            @Override
            public void onSuccess(BirthdayWealBean bean) {
                super.onSuccess(bean);
                if (getView() != null) {
                    getView().loadBirthdayWealSuccess(bean);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    getView().loadBirthdayWealFailed(msg);
                }
            }
        });
    }

    /**
     * 获取洗车卡劵详情
     */
    public void getWashCarCouponDetails(String washCarCouponId, Context context) {
        // The three coupon-detail methods share one flow: a single id goes to the home API on the
        // Observable path and the detail bean goes straight to the view. Their onNext does not
        // call super.onNext, while their onError does call super.onError.
        Observable<HttpBean<WashCarCouponDetailsBean>> observable = getRequest(IHomeHttpAPI.class).getWashCarCouponDetails(washCarCouponId);
        toSubscriber(observable, new BaseSubscriber<WashCarCouponDetailsBean>(context, true) {
            @Override
            public void onNext(WashCarCouponDetailsBean washCarCouponDetailsBean) {
                if (getView() != null) {
                    getView().getWashCarCouponDetailsSuccess(washCarCouponDetailsBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null)
                    getView().getWashCarCouponDetailsFailed(ex.getMsg());
            }
        });
    }

    /**
     * 获取加油卡劵详情
     */
    public void getOilCouponDetails(String couponId, Context context) {
        // Same flow as the wash-car lookup, keyed by an oil coupon id.
        Observable<HttpBean<OilCouponDetailsBean>> observable = getRequest(IHomeHttpAPI.class).getOilCouponDetails(couponId);
        toSubscriber(observable, new BaseSubscriber<OilCouponDetailsBean>(context, true) {
            @Override
            public void onNext(OilCouponDetailsBean oilCouponDetailsBean) {
                if (getView() != null) {
                    getView().getOilCouponDetailsSuccess(oilCouponDetailsBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null)
                    getView().getOilCouponDetailsFailed(ex.getMsg());
            }
        });
    }

    /**
     * 获取非油卡劵详情
     */
    public void getNoOilCouponDetails(String goodsCouponId, Context context) {
        // Same flow again, keyed by a goods coupon id.
        Observable<HttpBean<NoOilCouponDetailsBean>> observable = getRequest(IHomeHttpAPI.class).getNoOilCouponDetails(goodsCouponId);
        toSubscriber(observable, new BaseSubscriber<NoOilCouponDetailsBean>(context, true) {
            @Override
            public void onNext(NoOilCouponDetailsBean noOilCouponDetailsBean) {
                if (getView() != null) {
                    getView().getNoOilCouponDetailsSuccess(noOilCouponDetailsBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null)
                    getView().getNoOilCouponDetailsFailed(ex.getMsg());
            }
        });
    }

    public void getStationAuthList(Context context, String stationId) {
        // The station's authorization list is forwarded without calling super.onNext, while
        // failures still pass through super.onError.
        Observable<HttpBean<List<StationAuth>>> observable = getRequest(IHomeHttpAPI.class).getStationAuthList(stationId);
        toSubscriber(observable, new BaseSubscriber<List<StationAuth>>(context, false) {
            @Override
            public void onNext(List<StationAuth> stationAuths) {
                if (getView() != null) {
                    getView().getStationAuthListSuccess(stationAuths);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getStationAuthListFailed(ex.getMsg());
                }
            }
        });
    }

    public void getAuthenticateInfo(Context context, String mobile) {
        // Authentication info is looked up by mobile number and reported through the getPersonInfo
        // callbacks, whose names differ from this method's.
        Observable<HttpBean<AuthenticateInfo>> observable = getRequest(IHomeHttpAPI.class).getAuthenticateInfo(mobile);
        toSubscriber(observable, new BaseSubscriber<AuthenticateInfo>(context, true) {
            @Override
            public void onNext(AuthenticateInfo authenticateInfo) {
                super.onNext(authenticateInfo);
                if (getView() != null) {
                    getView().getPersonInfoSuccess(authenticateInfo);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getPersonInfoFailed(ex.getMsg());
                }
            }
        });
    }

    public void getCarCertResult(Context context, String stationId, String userId, String enterpriseId) {
        // The API receives userId, enterpriseId, stationId in that order, while this method takes
        // stationId first; keep the mapping when editing either side.
        Observable<HttpBean<CarCertResult>> observable = getRequest(IHomeHttpAPI.class).getCarCertResult(userId, enterpriseId, stationId);
        toSubscriber(observable, new BaseSubscriber<CarCertResult>(context, false) {
            @Override
            public void onNext(CarCertResult carCertResult) {
                super.onNext(carCertResult);
                if (getView() != null) {
                    getView().getCarCertResultSuccess(carCertResult);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getCarCertResultFailed(ex.getMsg());
                }
            }
        });
    }

    public void getJumpUrl(Context context, String userId, String business) {
        // business is passed to the API before userId, the reverse of this method's parameters.
        Observable<HttpBean<JumpUrlBean>> observable = getRequest(IHomeHttpAPI.class).getJumpUrl(business, userId);
        toSubscriber(observable, new BaseSubscriber<JumpUrlBean>(context, false) {
            @Override
            public void onNext(JumpUrlBean jumpUrlBean) {
                super.onNext(jumpUrlBean);
                if (getView() != null) {
                    getView().getJumpUrlSuccess(jumpUrlBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getJumpUrlFailed(ex.getMsg());
                }
            }
        });
    }

    public void getJumpUrls(Context context, String userId, String business) {
        // Matches getJumpUrl except that it calls the getJumpUrls endpoint. Both report through
        // getJumpUrlSuccess and getJumpUrlFailed, so the view cannot tell which of the two
        // requests a result belongs to.
        Observable<HttpBean<JumpUrlBean>> observable = getRequest(IHomeHttpAPI.class).getJumpUrls(business, userId);
        toSubscriber(observable, new BaseSubscriber<JumpUrlBean>(context, false) {
            @Override
            public void onNext(JumpUrlBean jumpUrlBean) {
                super.onNext(jumpUrlBean);
                if (getView() != null) {
                    getView().getJumpUrlSuccess(jumpUrlBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getJumpUrlFailed(ex.getMsg());
                }
            }
        });
    }

}
