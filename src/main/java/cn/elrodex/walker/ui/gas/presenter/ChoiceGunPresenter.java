/*
 * Sends four station fuel requests through IGasHttpAPI and routes each reply to IChoiceGunView.
 * Every method builds an Observable and subscribes it with toSubscriber and a BaseSubscriber. Its
 * onNext and onError first call the base class, then forward the data or the ApiException message
 * to the matching success or failure callback. Each forward is skipped when getView() returns
 * null, so a reply that lands after the view is gone is dropped. Two requests send their
 * parameters as a map, and the other two pass them as plain arguments.
 */
package cn.elrodex.walker.ui.gas.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.MemberDiscountBean;
import cn.elrodex.walker.model.OilGunBean;
import cn.elrodex.walker.model.RefuelOrderInforBean;
import cn.elrodex.walker.ui.gas.IGasHttpAPI;
import cn.elrodex.walker.ui.gas.bean.OilDiscountBean;
import cn.elrodex.walker.ui.gas.view.IChoiceGunView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceGunPresenter extends BaseMVPPresenter<IChoiceGunView> {

    /**
     * 查询等级优惠和限时折扣优惠
     */
    public void getLimitAndLevelDiscount(int gradeConfigId, String realName, String tuyouUserId, final String stationId, String enterpriseId,
                                         int productTypeId, String loadingAmount, Context context) {
        // Keys are the request's field names; the caller's loadingAmount travels as "saleNum", and
        // activityTypeId is always 5 for this request.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", tuyouUserId);
        map.put("userName", realName);
        map.put("gradeConfigId", gradeConfigId);
        map.put("productTypeId", productTypeId);
        map.put("saleNum", loadingAmount);
        map.put("activityTypeId", 5);
        map.put("stationId", stationId);
        map.put("enterpriseId", enterpriseId);

        Observable<HttpBean<MemberDiscountBean>> observable = getRequest(IGasHttpAPI.class).getLimitAndLevelDiscount(map);
        // This request passes false as the BaseSubscriber flag, while the other three pass true.
        toSubscriber(observable, new BaseSubscriber<MemberDiscountBean>(context, false) {
            @Override
            public void onNext(MemberDiscountBean info) {
                // The base class handles the item first, then the view gets it.
                super.onNext(info);

                if (getView() != null) {
                    getView().getLimitAndLevelDiscountSuccess(info);
                }
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);

                if (getView() != null) {
                    // The view receives the ApiException message unchanged.
                    getView().getLimitAndLevelDiscountFailed(e.getMsg());
                }
            }
        });
    }

    /**
     * 查询油枪列表
     */
    public void getOilGunList(String stationId, Context context) {
        // The station id goes straight to the API method, with no map.
        Observable<HttpBean<List<OilGunBean>>> observable = getRequest(IGasHttpAPI.class).getOilGunList(stationId);
        toSubscriber(observable, new BaseSubscriber<List<OilGunBean>>(context, true) {
            @Override
            public void onNext(List<OilGunBean> list) {
                super.onNext(list);

                if (getView() != null) {
                    getView().getOilGunNumListSuccess(list);
                }
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);

                if (getView() != null) {
                    getView().getOilGunNumListFailed(e.getMsg());
                }
            }
        });
    }

    /**
     * 查询下单时需要的信息
     */
    public void getRefuelOrderInfor(String stationId, int batchNo, Context context) {
        // The batch number is passed as an int argument here, while getOilDiscount puts it in a
        // map.
        Observable<HttpBean<List<RefuelOrderInforBean>>> observable = getRequest(IGasHttpAPI.class).getRefuelOrderInfor(stationId, batchNo);
        toSubscriber(observable, new BaseSubscriber<List<RefuelOrderInforBean>>(context, true) {
            @Override
            public void onNext(List<RefuelOrderInforBean> list) {
                super.onNext(list);

                if (getView() != null) {
                    getView().getRefuelOrderInforSuccess(list);
                }
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);

                if (getView() != null) {
                    getView().getRefuelOrderInforFailed(e.getMsg());
                }
            }
        });
    }


    /**
     * 查询油品折扣
     */
    public void getOilDiscount(int batchNo, String tuyouUserId, String stationId, Context context) {
        Map<String, Object> map = new HashMap<>();
        // userId here is the same tuyouUserId the activity also sends to getLimitAndLevelDiscount.
        map.put("batchNo", batchNo);
        map.put("userId", tuyouUserId);
        map.put("stationId", stationId);

        Observable<HttpBean<OilDiscountBean>> observable = getRequest(IGasHttpAPI.class).getOilDiscount(map);
        toSubscriber(observable, new BaseSubscriber<OilDiscountBean>(context, true) {
            @Override
            public void onNext(OilDiscountBean bean) {
                super.onNext(bean);

                if (getView() != null) {
                    getView().getOilDiscountSuccess(bean);
                }
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);

                if (getView() != null) {
                    // The activity's getOilDiscountFailed clears its stored discount and disables
                    // the order button when this fires.
                    getView().getOilDiscountFailed(e.getMsg());
                }
            }
        });
    }
}
