/*
 * Drives a paged product list screen: it loads the user's detail record and fetches pages of
 * products, reporting to an IMallProductAllView. Both product loaders build the same filter map,
 * add an optional sort value and request one page of a given size. Each then splits every outcome
 * by requestPage: page 1 maps to the refresh callbacks and any other page to the load-more
 * callbacks. The caller decides which page to ask for next, because the presenter keeps no paging
 * state; it signals the end only when the page just loaded equals the reported total page count.
 */
package cn.elrodex.walker.ui.mall.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.utils.BaseListBean;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.http.utils.HttpListBean;
import cn.elrodex.walker.model.MallProductBean;
import cn.elrodex.walker.model.UserDetailBean;
import cn.elrodex.walker.ui.mall.IMallHomeHttpAPI;
import cn.elrodex.walker.ui.mall.controller.MallSortEum;
import cn.elrodex.walker.ui.mall.view.IMallProductAllView;
import cn.elrodex.walker.ui.my.IMyHttpAPI;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MallProductAllPresenter extends BaseMVPPresenter<IMallProductAllView> {

    /**
     * 获取用户详细信息。
     *
     * @param enterpriseId 企业ID
     * @param stationId    站点ID
     * @param context      上下文
     */
    public void getUserInfoDetail(String enterpriseId, String stationId, String userId, Context context) {

        // User detail is queried with enterprise, station and user ids in a map and answered
        // through a Flowable and an HttpSubscriber, unlike the Observable-based product calls
        // below.
        Map map = new HashMap();
        map.put("enterpriseId", enterpriseId);
        map.put("stationId", stationId);
        map.put("userId", userId);

        Flowable<HttpBean<UserDetailBean>> taskFlowable = getRequest(IMyHttpAPI.class).getUserInfoDetail(map);

        toSubscriber(taskFlowable, new HttpSubscriber<UserDetailBean>(context, false) {
            @Override
            public void onSuccess(UserDetailBean getUserInfoBean) {
                super.onSuccess(getUserInfoBean);
                if (getView() != null) {
                    getView().getUserDetailSuccess(getUserInfoBean);
                }
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                if (getView() != null) {
                    // Only the failure message reaches the view; the code passed to onFail is not
                    // forwarded.
                    getView().getUserDetailFailed(message);
                }
            }
        });

    }

    /**
     * 加载商品信息
     *
     * @param enterpriseId 企业ID
     * @param stationId    站点ID
     * @param context      上下文
     */
    public void loadMallProductData(String enterpriseId, String stationId, MallSortEum sortType, int requestPage, int pageCount, Context context, int groundType) {

        // Four filter values are fixed for every call; the activity filters and the sort value
        // below are the only parts that vary.
        Map params = new HashMap();
        params.put("enterpriseId", enterpriseId);
        params.put("stationId", stationId);
        // 生效状态 0-不生效，1-生效
        params.put("effectiveStatus", 1);
        //请求终端0.PC，1.APP，2.H5
        params.put("requestTerminal", 1);
        //商品类型 1：里程 2：金额
        params.put("type", 1);
        //有效状态 0：未失效 1：已失效
        params.put("validStatus", 0);

        //活动类型：1：特价活动 2：秒杀活动
        if (groundType == 1) {
            // Example mapping: groundType 1 gives activityType 1 and no groundType key; 2 gives
            // activityType 2 with groundType 1; anything else gives activityType 2 with groundType
            // 2.
            params.put("activityType", 1);
        } else {
            params.put("activityType", 2);
            if (groundType == 2) {
                params.put("groundType", 1);
            } else {
                params.put("groundType", 2);
            }
        }

        // A null sortType leaves the orderStr key out of the map entirely rather than sending a
        // default value.
        if (sortType != null) {
            //排序字段：0: 降序  1 ： 升序
            params.put("orderStr", sortType.getValue());
        }

        // requestPage and pageCount go to the call unchanged; nothing here checks that they are
        // positive.
        Observable<HttpListBean<MallProductBean>> observable = getRequest(IMallHomeHttpAPI.class).getMallProduct(params, requestPage, pageCount);
        toListSubscriber(observable, new BaseSubscriber<BaseListBean<MallProductBean>>(context, false) {
            @Override
            public void onNext(BaseListBean<MallProductBean> data) {
                super.onNext(data);
                if (getView() != null) {
                    // Page 1 replaces the list through onRefreshSuccess, and every later page is
                    // appended through onLoadMoreSuccess.
                    if (requestPage == 1) {
                        getView().onRefreshSuccess(data.getList());
                    } else {
                        getView().onLoadMoreSuccess(data.getList());
                    }
                    // The end signal is sent only on an exact match. With totalPage 3, page 3
                    // appends and then ends, and a one-page result on page 1 both refreshes and
                    // ends. A page number above totalPage never triggers it.
                    if (requestPage == data.getTotalPage()) {
                        getView().onLoadMoreEnd();
                    }
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // Code 4004 counts as no data rather than failure: on page 1 the view shows
                    // its empty state, and on a later page it gets a null append followed by the
                    // end signal.
                    if (ex.getCode() == 4004) {
                        //无数据，显示空页面
                        if (requestPage == 1) {
                            getView().onRefreshNoData();
                        } else {
                            getView().onLoadMoreSuccess(null);
                            getView().onLoadMoreEnd();
                        }
                    } else {
                        // Any other error is split the same way, failing the refresh on page 1 and
                        // the load-more on later pages; no message reaches the view.
                        if (requestPage == 1) {
                            getView().onRefreshFail();
                        } else {
                            getView().onLoadMoreFail();
                        }
                    }
                }
            }
        });

    }

    /**
     * 加载商品信息
     *
     * @param enterpriseId 企业ID
     * @param stationId    站点ID
     * @param context      上下文
     */
    public void loadUserMallProductData(String userId, String enterpriseId, String stationId, MallSortEum sortType, int requestPage, int pageCount, Context context, int groundType) {

        // Uses the same filters as loadMallProductData plus the user id, and the request goes to
        // getAllMallProduct instead of getMallProduct; the outcome handling below follows the same
        // page rules.
        Map params = new HashMap();
        params.put("enterpriseId", enterpriseId);
        params.put("stationId", stationId);
        // 生效状态 0-不生效，1-生效
        params.put("effectiveStatus", 1);
        //请求终端0.PC，1.APP，2.H5
        params.put("requestTerminal", 1);
        //商品类型 1：里程 2：金额
        params.put("type", 1);
        //有效状态 0：未失效 1：已失效
        params.put("validStatus", 0);
        //用户ID
        params.put("userId", userId);
        //活动类型：1：特价活动 2：秒杀活动
        if (groundType == 1) {
            params.put("activityType", 1);
        } else {
            params.put("activityType", 2);
            if (groundType == 2) {
                params.put("groundType", 1);
            } else {
                params.put("groundType", 2);
            }
        }

        if (sortType != null) {
            //排序字段：0: 降序  1 ： 升序
            params.put("orderStr", sortType.getValue());
        }

        Observable<HttpListBean<MallProductBean>> observable = getRequest(IMallHomeHttpAPI.class).getAllMallProduct(params, requestPage, pageCount);
        toListSubscriber(observable, new BaseSubscriber<BaseListBean<MallProductBean>>(context, false) {
            @Override
            public void onNext(BaseListBean<MallProductBean> data) {
                super.onNext(data);
                if (getView() != null) {
                    if (requestPage == 1) {
                        getView().onRefreshSuccess(data.getList());
                    } else {
                        getView().onLoadMoreSuccess(data.getList());
                    }
                    // Two callbacks can fire for one response: the last page gets
                    // onLoadMoreSuccess, or onRefreshSuccess on page 1, followed by onLoadMoreEnd.
                    if (requestPage == data.getTotalPage()) {
                        getView().onLoadMoreEnd();
                    }
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    if (ex.getCode() == 4004) {
                        //无数据，显示空页面
                        if (requestPage == 1) {
                            getView().onRefreshNoData();
                        } else {
                            // The null passed here means the view's append handler must tolerate a
                            // missing list.
                            getView().onLoadMoreSuccess(null);
                            getView().onLoadMoreEnd();
                        }
                    } else {
                        if (requestPage == 1) {
                            getView().onRefreshFail();
                        } else {
                            getView().onLoadMoreFail();
                        }
                    }
                }
            }
        });

    }

}
