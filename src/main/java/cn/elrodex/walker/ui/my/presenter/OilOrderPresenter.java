/*
 * Loads a user's fuel orders one page at a time and fetches summary statistics for the same user,
 * reporting both to an IOilOrderView. Paging is driven by the caller: page 1 is treated as a
 * refresh, and any other page is treated as loading more. Each reply is compared with the total
 * page count to tell the view when no pages remain. Both requests go through IPayHttpAPI and are
 * keyed by enterpriseId and userId.
 */
package cn.elrodex.walker.ui.my.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.BaseListBean;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.http.utils.HttpListBean;
import cn.elrodex.walker.model.OilOrderBean;
import cn.elrodex.walker.model.RefuelOrderSatisticsBean;
import cn.elrodex.walker.ui.my.view.IOilOrderView;
import cn.elrodex.walker.ui.pay.IPayHttpAPI;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class OilOrderPresenter extends BaseMVPPresenter<IOilOrderView> {

    /**
     * Context given at construction; getOrderList builds its subscriber from this field.
     */
    private Context mContext;

    public OilOrderPresenter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 获取加油订单列表
     */
    public void getOrderList(String enterpriseId, String userId, final int pageNum, int pageSize, Context context) {

        // Only the filter fields go in the map; paging values are passed as separate arguments to
        // getOilOrder.
        Map<String, Object> oilOrderCriteriaMap = new HashMap<>();
        oilOrderCriteriaMap.put("enterpriseId", enterpriseId);
        oilOrderCriteriaMap.put("userId", userId);

        // The response type is HttpListBean, which is why toListSubscriber is used below while the
        // subscriber itself receives a BaseListBean.
        Observable<HttpListBean<OilOrderBean>> bean = getRequest(IPayHttpAPI.class).
                getOilOrder(oilOrderCriteriaMap, pageNum, pageSize);

        toListSubscriber(bean, new BaseSubscriber<BaseListBean<OilOrderBean>>(mContext, false) {
            @Override
            public void onNext(BaseListBean<OilOrderBean> bean) {
                super.onNext(bean);
                if (getView() != null) {
                    // Page 1 replaces the list and any later page is appended, so the caller must
                    // start from 1 to reset.
                    if (pageNum == 1) {
                        getView().onRefreshSuccess(bean.getList());
                    } else {
                        getView().onLoadMoreSuccess(bean.getList());
                    }
                    // End of data is reached when the requested page equals totalPage; with
                    // totalPage 3, requesting page 3 appends the items and then calls
                    // onLoadMoreEnd, and with totalPage 1 a refresh alone also triggers it.
                    if (pageNum == bean.getTotalPage()) {
                        getView().onLoadMoreEnd();
                    }
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    if (pageNum == 1) {
                        // On the first page, error code 1008 is reported as an empty result rather
                        // than as a failure; any other code shows a refresh failure.
                        if (ex.getCode() == 1008) {
                            getView().onRefreshNoData();
                        } else {
                            getView().onRefreshFail();
                        }
                    } else {
                        // Errors on later pages are always load-more failures, whatever their
                        // code.
                        getView().onLoadMoreFail();
                    }
                }
            }
        });
    }


    /**
     * Requests order statistics for the same user; on failure only ApiException's message reaches
     * the view.
     */
    public void getRefuelStatisticsTask(String enterpriseId, String userId, Context context) {

        Map<String, Object> map = new HashMap<>();
        map.put("enterpriseId", enterpriseId);
        map.put("userId", userId);

        Observable<HttpBean<RefuelOrderSatisticsBean>> observable = getRequest(IPayHttpAPI.class).refuelOrderSatistics(map);
        toSubscriber(observable, new BaseSubscriber<RefuelOrderSatisticsBean>(context, false) {
            @Override
            public void onNext(RefuelOrderSatisticsBean refuelOrderSatisticsBean) {
                super.onNext(refuelOrderSatisticsBean);
                if (getView() != null) {
                    getView().getRefuelOrderSatisticsSuccess(refuelOrderSatisticsBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getRefuelOrderSatisticsFailed(ex.getMsg());
                }
            }
        });
    }
}
