/*
 * Serves the recharge screen with two independent requests. One loads an event's details by id;
 * the other fetches the prize list for a rule section and prize pool type and picks a single entry
 * from it. Both go through IActivityHttpAPI with subscribers created with false, and they report
 * to IRechargeView only while a view is attached.
 */
package cn.elrodex.walker.ui.activity.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.ui.activity.IActivityHttpAPI;
import cn.elrodex.walker.ui.activity.model.EventDetailsBean;
import cn.elrodex.walker.ui.activity.view.IRechargeView;
import cn.elrodex.walker.ui.home.model.ConsumptionRewardsBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargePresenter extends BaseMVPPresenter<IRechargeView> {


    public void eventDetails(Context context, String activId) {
        Observable<HttpBean<EventDetailsBean>> observable = getRequest(IActivityHttpAPI.class).eventDetails(activId);
        toSubscriber(observable, new BaseSubscriber<EventDetailsBean>(context, false) {
            @Override
            public void onNext(EventDetailsBean eventDetailsBean) {
                super.onNext(eventDetailsBean);
                if (getView() != null) {
                    getView().getEventDetailsSuccess(eventDetailsBean);
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (getView() != null) {
                    getView().getEventDetailsFailed(e.getMsg());
                }
            }
        });
    }


    /**
     * The parameter named content is the Context. type is sent as prizePoolType, and it is final
     * because the subscriber below reads it again to choose which list entry to show.
     */
    public void chooseTheirOwnActivityPriceData(Context content, String sectionId, final int type) {
        Map<String, Object> param = new HashMap<>();
        param.put("prizePoolType", type);
        param.put("ruleSectionId", sectionId);
        Observable<HttpBean<List<ConsumptionRewardsBean>>> observable = getRequest(IActivityHttpAPI.class).chooseTheirOwnActivityPriceData(param);
        toSubscriber(observable, new BaseSubscriber<List<ConsumptionRewardsBean>>(content, false) {
            @Override
            public void onNext(List<ConsumptionRewardsBean> consumptionRewardsBeanList) {
                super.onNext(consumptionRewardsBeanList);
                if (getView() != null) {
                    // type is used as a 1-based position. With type 2 and a list of 3 entries, 3
                    // >= 2 holds and the entry at index 1 is shown. With type 3 and a list of 1,
                    // the first entry is shown instead. A null or empty list triggers the failure
                    // callback with a fixed message saying no matching data was found.
                    if (consumptionRewardsBeanList != null && consumptionRewardsBeanList.size() >= type) {
                        getView().getPrizeInformationSuccess(consumptionRewardsBeanList.get(type - 1));
                    } else if(consumptionRewardsBeanList!=null&&consumptionRewardsBeanList.size()>0){
                        getView().getPrizeInformationSuccess(consumptionRewardsBeanList.get(0));
                    } else {
                        getView().getPrizeInformationFailed("没有找到相应数据~");
                    }
                }
            }


            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getPrizeInformationFailed(ex.getMsg());
                }
            }
        });
    }

}
