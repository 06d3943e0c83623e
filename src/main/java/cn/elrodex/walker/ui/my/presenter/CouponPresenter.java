/*
 * Wraps two gift-giving calls of the activity HTTP API for the coupon screen. giftGivingCouponInfo
 * fetches coupon details for a sign value, and giftGiving submits a gift and receives share words.
 * Each forwards its result or the server message to the matching view callback, skipped when
 * getView() returns null. The two calls share no state, so either can be made on its own.
 */
package cn.elrodex.walker.ui.my.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.ui.activity.IActivityHttpAPI;
import cn.elrodex.walker.ui.activity.model.CouponGivingBean;
import cn.elrodex.walker.ui.activity.model.ShareWordBean;
import cn.elrodex.walker.ui.my.view.ICouponView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CouponPresenter extends BaseMVPPresenter<ICouponView> {

    public void giftGivingCouponInfo(Context context, String sign){

        // The sign string is passed straight through as the request argument, with no map or
        // checks.
        Observable<HttpBean<CouponGivingBean>> observable = getRequest(IActivityHttpAPI.class).giftGivingCouponInfo(sign);

        toSubscriber(observable, new BaseSubscriber<CouponGivingBean>(context, true) {


            @Override
            public void onNext(CouponGivingBean couponGivingBean) {
                super.onNext(couponGivingBean);
                if (getView()!=null){
                    getView().getCouponGivingSuccess(couponGivingBean);
                }

            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView()!=null){
                    getView().getCouponGivingFailed(ex.getMsg());
                }

            }
        });


    }

    public void giftGiving(Context context, String userId, String stationId, int giftId, int num, int type){

        // Two parameters are renamed on the wire: num is sent as couponNum and type as giftType,
        // and the int values are boxed into the map.
        Map<String,Object> map = new HashMap<>();
        map.put("userId",userId);
        map.put("stationId",stationId);
        map.put("giftId",giftId);
        map.put("couponNum",num);
        map.put("giftType",type);


        Observable<HttpBean<ShareWordBean>> observable = getRequest(IActivityHttpAPI.class).giftGiving(map);

        toSubscriber(observable, new BaseSubscriber<ShareWordBean>(context, true) {


            @Override
            public void onNext(ShareWordBean shareWordBean) {
                super.onNext(shareWordBean);

                if (getView()!=null){

                    // The share words object is handed to the view unchanged.
                    getView().getShareWordsSuccess(shareWordBean);

                }

            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);

                if (getView()!=null){

                    getView().getShareWordsFailed(ex.getMsg());

                }

            }
        });


    }
}
