/*
 * Loads two kinds of integral activity for one enterprise with two independent requests and merges
 * them into one list for a recycler view. The requests differ only in activityType (0 and 3). Each
 * method clears its own list and flag, and both onNext and onError set that flag. Only the
 * callback that sees both flags true talks to the view, so both methods are meant to be called for
 * the same refresh. On success the type-3 items are appended after the type-0 items. On a failure
 * the other request's list is shown if it has items.
 */
package cn.elrodex.walker.ui.home.persenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.base.IBaseRecyclerView;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.BaseListBean;
import cn.elrodex.walker.http.utils.HttpListBean;
import cn.elrodex.walker.ui.home.IHomeHttpAPI;
import cn.elrodex.walker.ui.home.model.IntegralActivityBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralActivityPresenter extends BaseMVPPresenter<IBaseRecyclerView> {

    /**
     * Holds the activityType 0 results. Once both loads succeed, the type-3 items are appended
     * here too, and this combined list is the one handed to onRefreshSuccess.
     */
    private List<IntegralActivityBean> mIntegralGiveList = new ArrayList<>();
    /**
     * Holds the activityType 3 results, kept apart until both requests have finished.
     */
    private List<IntegralActivityBean> mIntegralDeductionList = new ArrayList<>();

    /**
     * Starts the type-0 half of a paired load. Nothing reaches the view until
     * getIntegralDeductionActivityList has also finished.
     */
    public void getIntegralActivityList(String enterpriseId, int pageNum, Context context) {
        // Cleared and reset before the request so that items and completion from an earlier
        // refresh are not counted again.
        mIntegralGiveList.clear();
        integralGiveLoadSuccess = false;
        //先加载赠送积分活动
        Map<String, Object> map = new HashMap<>();
        map.put("activityType", 0);
        map.put("enterpriseId", enterpriseId);
        map.put("validStatus", 0);
        map.put("effectiveStatus", 1);
        // The page size is fixed at 100 and pageNum is passed through. The map is cast to the raw
        // HashMap that the API method takes.
        Observable<HttpListBean<IntegralActivityBean>> integralActivity = getRequest(IHomeHttpAPI.class).getIntegralActivity((HashMap) map, pageNum, 100);
        toListSubscriber(integralActivity, new BaseSubscriber<BaseListBean<IntegralActivityBean>>(context, false) {
            @Override
            public void onNext(BaseListBean<IntegralActivityBean> integralActivityBeanBaseListBean) {
                super.onNext(integralActivityBeanBaseListBean);
                // If the view is gone, this returns before the list or the flag is updated.
                if (getView() == null) {
                    return;
                }
                mIntegralGiveList.addAll(integralActivityBeanBaseListBean.getList());
                // Example: if the type-3 request already finished, its flag is true, so this call
                // merges and delivers. Otherwise the type-3 callback delivers later when it sees
                // this flag set.
                integralGiveLoadSuccess = true;
                if (integralGiveLoadSuccess && integralDeductioLoadSuccess) {
                    mIntegralGiveList.addAll(mIntegralDeductionList);
                    getView().onRefreshSuccess(mIntegralGiveList);
                    getView().onLoadMoreEnd();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() == null) {
                    return;
                }
                // Counts as finished even on failure, so the pair can still complete and report.
                integralGiveLoadSuccess = true;
                if (integralGiveLoadSuccess && integralDeductioLoadSuccess) {
                    // Falls back to the type-3 items alone when this request failed but the other
                    // one returned something.
                    if (mIntegralDeductionList.size() > 0) {
                        getView().onRefreshSuccess(mIntegralDeductionList);
                        getView().onLoadMoreEnd();
                    } else {
                        // Page 1 is treated as a refresh. Error code 4004 is shown as "no data"
                        // and any other code as a refresh failure. Later pages report a load-more
                        // failure instead.
                        if (pageNum == 1) {
                            //返回空集合
                            if (ex.getCode() == 4004) {
                                getView().onRefreshNoData();
                            } else {
                                getView().onRefreshFail();
                            }
                        } else {
                            getView().onLoadMoreFail();
                        }
                    }

                }
            }
        });
    }

    /**
     * Completion flags shared by both requests' callbacks. Each method resets only its own flag.
     */
    private boolean integralDeductioLoadSuccess;
    private boolean integralGiveLoadSuccess;

    /**
     * Mirror of getIntegralActivityList for activityType 3, with the same filters, page size and
     * completion handshake.
     */
    public void getIntegralDeductionActivityList(String enterpriseId, int pageNum, Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("activityType", 3);
        map.put("enterpriseId", enterpriseId);
        map.put("validStatus", 0);
        map.put("effectiveStatus", 1);
        mIntegralDeductionList.clear();
        integralDeductioLoadSuccess = false;
        Observable<HttpListBean<IntegralActivityBean>> integralActivity = getRequest(IHomeHttpAPI.class).getIntegralActivity((HashMap) map, pageNum, 100);
        toListSubscriber(integralActivity, new BaseSubscriber<BaseListBean<IntegralActivityBean>>(context, false) {
            @Override
            public void onNext(BaseListBean<IntegralActivityBean> integralActivityBeanBaseListBean) {
                super.onNext(integralActivityBeanBaseListBean);
                if (getView() == null) {
                    return;
                }
                mIntegralDeductionList.addAll(integralActivityBeanBaseListBean.getList());
                integralDeductioLoadSuccess = true;
                if (integralGiveLoadSuccess && integralDeductioLoadSuccess) {
                    // Even when this request finishes second, its items are appended to the type-0
                    // list and that combined list is delivered, so the order is always type 0
                    // first, then type 3.
                    mIntegralGiveList.addAll(mIntegralDeductionList);
                    getView().onRefreshSuccess(mIntegralGiveList);
                    getView().onLoadMoreEnd();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() == null) {
                    return;
                }
                integralDeductioLoadSuccess = true;
                if (integralGiveLoadSuccess && integralDeductioLoadSuccess) {
                    // Falls back to the type-0 items when this request failed but the other one
                    // returned something.
                    if (mIntegralGiveList.size() > 0) {
                        getView().onRefreshSuccess(mIntegralGiveList);
                        getView().onLoadMoreEnd();
                    } else {
                        if (pageNum == 1) {
                            //返回空集合
                            if (ex.getCode() == 4004) {
                                getView().onRefreshNoData();
                            } else {
                                getView().onRefreshFail();
                            }
                        } else {
                            getView().onLoadMoreFail();
                        }
                    }

                }
            }
        });
    }
}
