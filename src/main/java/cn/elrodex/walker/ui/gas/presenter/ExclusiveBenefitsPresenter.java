/*
 * Makes one parameterless getTemporaryPlanning request. It hands the ExclusiveBenefitsInfo to the
 * view's getCouponSuccess, or the ApiException message to exclusiveBenefitsFailed. Both forwards
 * run after the base class callback and only while getView() is non-null.
 */
package cn.elrodex.walker.ui.gas.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.ui.gas.IGasHttpAPI;
import cn.elrodex.walker.ui.gas.bean.ExclusiveBenefitsInfo;
import cn.elrodex.walker.ui.gas.view.IExclusiveBenefitsView;

import io.reactivex.Observable;

public class ExclusiveBenefitsPresenter extends BaseMVPPresenter<IExclusiveBenefitsView> {

    /**
     * 获取专属福利
     */
    public void getTemporaryPlanning(Context context) {
        Observable<HttpBean<ExclusiveBenefitsInfo>> observable = getRequest(IGasHttpAPI.class).getTemporaryPlanning();
        // The BaseSubscriber flag is false here, as in getLimitAndLevelDiscount.
        toSubscriber(observable, new BaseSubscriber<ExclusiveBenefitsInfo>(context, false) {
            @Override
            public void onNext(ExclusiveBenefitsInfo bean) {
                super.onNext(bean);

                if (getView() != null) {
                    getView().getCouponSuccess(bean);
                }
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);

                if (getView() != null) {
                    getView().exclusiveBenefitsFailed(e.getMsg());
                }
            }
        });
    }
}
