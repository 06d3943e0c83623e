/*
 * Drives the network calls of the personal page: user details, recent posts, reply count, banners,
 * station info, theme and whether a grade gift can be claimed, plus a bind-card status update.
 * Most methods build a map or request object, get a Flowable or Observable from an API interface
 * through getRequest and pass it to toSubscriber. The result is then forwarded to the matching
 * IMyPageView callback when getView() is not null. Flowable calls use HttpSubscriber with
 * onSuccess and onFail, while Observable calls use BaseSubscriber with onNext and onError.
 * updateUserStatus is the exception: it subscribes by itself and reports nothing to the view.
 */
package cn.elrodex.walker.ui.my.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.main.HttpManager;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.BannerBean;
import cn.elrodex.walker.model.BannerRequest;
import cn.elrodex.walker.model.GetUserArticleByUserIdBean;
import cn.elrodex.walker.model.GetUserArticleByUserIdRequest;
import cn.elrodex.walker.model.ReadCountRequest;
import cn.elrodex.walker.model.ThemeBean;
import cn.elrodex.walker.model.UserDetailBean;
import cn.elrodex.walker.model.UserStatusBindCardBean;
import cn.elrodex.walker.ui.forum.IForumHttpAPI;
import cn.elrodex.walker.ui.home.IHomeHttpAPI;
import cn.elrodex.walker.ui.home.model.SwitchStationBean;
import cn.elrodex.walker.ui.my.IMyHttpAPI;
import cn.elrodex.walker.ui.my.model.GradePrize;
import cn.elrodex.walker.ui.my.view.IMyPageView;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPagePresenter extends BaseMVPPresenter<IMyPageView> {

    /**
     * 获取个人详细信息
     *
     * @param enterpriseId
     * @param userId
     * @param context
     */
    public void getUserInfo(String enterpriseId, String userId, Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("enterpriseId", enterpriseId);
        params.put("userId", userId);
        Flowable<HttpBean<UserDetailBean>> bean = getRequest(IMyHttpAPI.class).getUserInfoDetail(params);
        toSubscriber(bean, new HttpSubscriber<UserDetailBean>(context, false) {
            @Override
            public void onSuccess(UserDetailBean getUserInfoBean) {
                // super.onSuccess runs before the view is notified, so HttpSubscriber's own
                // handling comes first.
                super.onSuccess(getUserInfoBean);
                if (getView() != null) {
                    getView().getUserInfoSuccess(getUserInfoBean);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                // The view gets only errorMsg; the numeric code is not passed on.
                super.onFail(code, errorMsg);
                if (getView() != null) {
                    getView().getUserInfoFailed(errorMsg);
                }
            }


        });
    }

    public void updateUserStatus(String strUserId, int nBindCardStatus, Context context) {
        // The int status is sent as its decimal string, so 1 becomes "1".
        UserStatusBindCardBean request = new UserStatusBindCardBean();
        request.userId = strUserId;
        request.bindCardStatus = String.valueOf(nBindCardStatus);

        // The request comes from HttpManager.Companion.getRequest rather than the presenter's
        // getRequest, and it is subscribed here directly instead of through toSubscriber.
        Flowable<HttpBean<Boolean>> bean = HttpManager.Companion.getRequest(IMyHttpAPI.class).updateUserBindCardStatus(request);

        // The request is scheduled off the main thread, and its callbacks are delivered on the
        // Android main thread.
        bean.subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Boolean>(context, false) {
                    // Both callbacks are empty, so neither the result nor an error reaches the
                    // view.
                    @Override
                    public void onSuccess(Boolean data) {
                    }

                    @Override
                    public void onFail(int code, String errorMsg) {
                    }
                });
    }

    //通过userId查看用户最近的发帖
    public void getUserArticleByUserId(String userId, Context context) {

        // The same userId fills both userId and queryUserId, so the user being queried is the one
        // making the request.
        GetUserArticleByUserIdRequest request = new GetUserArticleByUserIdRequest();
        request.setUserId(userId);
        request.setQueryUserId(userId);

        Flowable<HttpBean<GetUserArticleByUserIdBean>> bean = getRequest(IMyHttpAPI.class).getUserArticleByUserId(request);
        toSubscriber(bean, new HttpSubscriber<GetUserArticleByUserIdBean>(context, false) {
            @Override
            public void onSuccess(GetUserArticleByUserIdBean getUserArticleByUserIdBean) {
                super.onSuccess(getUserArticleByUserIdBean);
                if (getView() != null) {
                    getView().getUserArticleSuccess(getUserArticleByUserIdBean);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                super.onFail(code, errorMsg);
                if (getView() != null) {
                    getView().getUserArticleFailed(errorMsg);
                }
            }


        });
    }

    /**
     * 查询我的回复“未读”评论数量
     *
     * @param userId
     * @param context
     */
    public void getReadCount(String userId, Context context) {
        ReadCountRequest request = new ReadCountRequest();
        request.setUserId(userId);
        // readStatus is sent as the fixed string "0". The count comes back as a String and is
        // passed to the view without parsing.
        request.setReadStatus("0");

        Flowable<HttpBean<String>> bean = getRequest(IMyHttpAPI.class).readCount(request);

        toSubscriber(bean, new HttpSubscriber<String>(context, false) {
            @Override
            public void onSuccess(String string) {
                super.onSuccess(string);
                if (getView() != null) {
                    getView().readCountSuccess(string);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                super.onFail(code, errorMsg);
                if (getView() != null) {
                    getView().readCountFailed(errorMsg);
                }
            }
        });
    }

    public void loadBanner(Context context, String enterpriseId, String stationId) {
        BannerRequest request = new BannerRequest();
        // The columns value is fixed at "06", and only enterpriseId and stationId vary between
        // calls.
        request.setColumns("06");
        request.setEnterpriseId(enterpriseId);
        request.setStationId(stationId);

        Flowable<HttpBean<List<BannerBean>>> bean = getRequest(IHomeHttpAPI.class).getHomeBanner(request);

        toSubscriber(bean, new HttpSubscriber<List<BannerBean>>(context, false) {
            @Override
            public void onSuccess(List<BannerBean> data) {
                super.onSuccess(data);
                if (getView() != null) {
                    // The banner list is handed to the view as received.
                    getView().loadBannerSuccess(data);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                super.onFail(code, errorMsg);
                if (getView() != null) {
                    getView().loadBannerFailed(errorMsg);
                }
            }
        });
    }

    /**
     * 获取网点信息
     *
     * @param stationId
     * @param context
     */
    public void getStationInfor(String stationId, Context context) {
        // Station info comes from IForumHttpAPI and is looked up by stationId alone.
        Observable<HttpBean<SwitchStationBean.ListBean>> observable = getRequest(IForumHttpAPI.class).getStationInfor(stationId);
        toSubscriber(observable, new BaseSubscriber<SwitchStationBean.ListBean>(context, true) {
            @Override
            public void onNext(SwitchStationBean.ListBean listBean) {
                super.onNext(listBean);
                if (getView() != null) {
                    getView().getStationInforSuccess(listBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                // super.onError runs first, and then only the ApiException message reaches the
                // view.
                super.onError(ex);
                if (getView() != null) {
                    getView().getStationInforFailed(ex.getMsg());
                }
            }
        });
    }

    /**
     * 获取主题
     *
     * @param stationId
     * @param context
     */
    public void getTheme(String stationId, Context context) {
        Flowable<HttpBean<ThemeBean>> bean = getRequest(IHomeHttpAPI.class).getTheme();
        toSubscriber(bean, new HttpSubscriber<ThemeBean>(context, false) {
            @Override
            public void onSuccess(ThemeBean s) {
                super.onSuccess(s);
                if (getView() != null) {
                    getView().getThemeSuccess(s);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                super.onFail(code, errorMsg);
                if (getView() != null) {
                    getView().getThemeFailed(errorMsg);
                }
            }
        });
    }

    /**
     * 判断是否有等级礼包可以领取
     *
     * @param context
     * @param userId
     */
    public void hasGradePrize(Context context, String userId) {
        Map<String, Object> params = new HashMap<>();

        // Only userId is sent, and the GradePrize reply is handed to hasGradePrizeSuccess as
        // received.
        Observable<HttpBean<GradePrize>> observable = getRequest(IMyHttpAPI.class).hasGradePrize(userId);
        toSubscriber(observable, new BaseSubscriber<GradePrize>(context, false) {
            @Override
            public void onNext(GradePrize s) {
                super.onNext(s);
                if (getView() != null) {
                    getView().hasGradePrizeSuccess(s);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().hasGradePrizeFailed(ex.getMsg());
                }
            }
        });
    }
}
