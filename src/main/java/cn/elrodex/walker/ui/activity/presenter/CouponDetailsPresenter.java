/*
 * Fetches the details of three coupon kinds (car-wash, oil and non-oil goods), each by its own
 * string id through IHomeHttpAPI. Each method builds its observable, subscribes a BaseSubscriber
 * created with true, and reports either the typed bean or the error message to the view. The
 * presenter is generic in V, so it can be bound to any view type that extends ICouponDetailsView.
 * The three calls share no fields and do not depend on one another's order.
 */
package cn.elrodex.walker.ui.activity.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.NoOilCouponDetailsBean;
import cn.elrodex.walker.model.OilCouponDetailsBean;
import cn.elrodex.walker.model.WashCarCouponDetailsBean;
import cn.elrodex.walker.ui.activity.view.ICouponDetailsView;
import cn.elrodex.walker.ui.home.IHomeHttpAPI;

import io.reactivex.Observable;

public class CouponDetailsPresenter<V extends ICouponDetailsView> extends BaseMVPPresenter<V> {


    public void getWashCarCouponDetails(String washingCarCouponId,Context context) {
        Observable<HttpBean<WashCarCouponDetailsBean>> observable = getRequest(IHomeHttpAPI.class).getWashCarCouponDetails(washingCarCouponId);
        toSubscriber(observable, new BaseSubscriber<WashCarCouponDetailsBean>(context,true) {
            @Override
            public void onNext(WashCarCouponDetailsBean integralDetailsBean) {
                // In all three methods the success path skips super.onNext and goes straight to
                // the view, while the error path calls super.onError first. The parameter named
                // integralDetailsBean here holds a WashCarCouponDetailsBean.
                if (getView() != null) {
                    getView().getWashCarCouponDetailsSuccess(integralDetailsBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getWashCarCouponDetailsFailed(ex.getMsg());
                }
            }
        });

    }

    public void getOilCouponDetails(String oilcouponId,Context context) {
        // Same flow as the car-wash call, keyed by oilcouponId and ending in
        // getOilCouponDetailsSuccess or getOilCouponDetailsFailed.
        Observable<HttpBean<OilCouponDetailsBean>> observable = getRequest(IHomeHttpAPI.class).getOilCouponDetails(oilcouponId);
        toSubscriber(observable, new BaseSubscriber<OilCouponDetailsBean>(context,true) {
            @Override
            public void onNext(OilCouponDetailsBean oilCouponDetailsBean) {
                if (getView() != null) {
                    getView().getOilCouponDetailsSuccess(oilCouponDetailsBean);
                }
            }


            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getOilCouponDetailsFailed(ex.getMsg());
                }
            }
        });

    }

    public void getNoOilCouponDetails(String goodsCouponId,Context context) {
        // Same flow again for goods coupons, keyed by goodsCouponId.
        Observable<HttpBean<NoOilCouponDetailsBean>> observable = getRequest(IHomeHttpAPI.class).getNoOilCouponDetails(goodsCouponId);
        toSubscriber(observable, new BaseSubscriber<NoOilCouponDetailsBean>(context,true) {
            @Override
            public void onNext(NoOilCouponDetailsBean noOilCouponDetailsBean) {
                if (getView() != null) {
                    getView().getNoOilCouponDetailsSuccess(noOilCouponDetailsBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getNoOilCouponDetailsFailed(ex.getMsg());
                }
            }
        });
    }

}
