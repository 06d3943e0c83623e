/*
 * Loads the recharge discount strategies for an enterprise and station, and hands the list or the
 * failure message to IRechargeGiveDetailView. Unlike the other presenters here, it uses a Flowable
 * with HttpSubscriber, whose onSuccess and onFail callbacks take the place of onNext and onError.
 */
package cn.elrodex.walker.ui.activity.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.ui.activity.IActivityHttpAPI;
import cn.elrodex.walker.ui.activity.view.IRechargeGiveDetailView;
import cn.elrodex.walker.ui.home.model.RechargeStretegy;

import io.reactivex.Flowable;

import java.util.List;

public class RechargeGiveDetailPresenter extends BaseMVPPresenter<IRechargeGiveDetailView> {


    /**
     * 获得充值优惠策略列表
     *
     * @param context
     * @param enterpriseId
     * @param stationId
     */
    public void getRechargeStrategyList(Context context, String enterpriseId, String stationId) {
        Flowable<HttpBean<List<RechargeStretegy>>> flowable = getRequest(IActivityHttpAPI.class).getRechargeStretegyList(enterpriseId, stationId);
        // The status code given to onFail goes only to super.onFail; the view receives just the
        // message text.
        toSubscriber(flowable, new HttpSubscriber<List<RechargeStretegy>>(context,true) {
            @Override
            public void onSuccess(List<RechargeStretegy> rechargeStretegies) {
                super.onSuccess(rechargeStretegies);
                // getView() is checked in both callbacks, so a missing view causes no call.
                if (getView()!=null){
                    getView().getRechargeStrategySuccess(rechargeStretegies);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView()!=null){
                    getView().getRechargeStrategyFailed(msg);
                }
            }
        });
    }



}
