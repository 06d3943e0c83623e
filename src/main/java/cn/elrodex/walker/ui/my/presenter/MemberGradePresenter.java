/*
 * Runs the member-grade calls: fetching a welfare detail, claiming a grade gift, and fetching
 * details for car-wash, oil and non-oil coupons. Each method builds its request through getRequest
 * on IMyHttpAPI or IHomeHttpAPI and passes the stream to toSubscriber with an anonymous
 * BaseSubscriber. That subscriber forwards the decoded body, or the ApiException message, to the
 * matching success or failure method of IMemberGradeView. Results are dropped whenever getView()
 * returns null, so a reply that arrives with no view attached changes nothing.
 */
package cn.elrodex.walker.ui.my.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.NoOilCouponDetailsBean;
import cn.elrodex.walker.model.OilCouponDetailsBean;
import cn.elrodex.walker.model.WashCarCouponDetailsBean;
import cn.elrodex.walker.ui.home.IHomeHttpAPI;
import cn.elrodex.walker.ui.my.IMyHttpAPI;
import cn.elrodex.walker.ui.my.model.MemberWelfare;
import cn.elrodex.walker.ui.my.view.IMemberGradeView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MemberGradePresenter extends BaseMVPPresenter<IMemberGradeView> {

    public void getMemberWelfareDetail(Context context, String userId, String partakeId){
        Map<String, Object> params = new HashMap<>();

        // userId and partakeId are passed to the API method as two separate arguments.
        Observable<HttpBean<MemberWelfare>> observable = getRequest(IMyHttpAPI.class).getMemberWelfareDetail(userId, partakeId);
        toSubscriber(observable, new BaseSubscriber<MemberWelfare>(context, true) {
            @Override
            public void onNext(MemberWelfare s) {
                super.onNext(s);
                if (getView() != null) {
                    getView().getMemberWelfareDetailSuccess(s);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // Only the message text of the ApiException reaches the view, not its code.
                    getView().getMemberWelfareDetailFailed(ex.getMsg());
                }
            }
        });
    }

    /**
     * 领取等级礼包
     * @param context
     * @param userId
     * @param partakeId
     * @param stationId
     */
    public void receiveGradePrize(Context context, String userId,String partakeId, String stationId){
        // A claim sends partakeId, stationId and userId in one map. The String body of the reply
        // is not read, and success is reported to the view with no arguments.
        Map<String, Object> params = new HashMap<>();
        params.put("partakeId", partakeId);
        params.put("stationId", stationId);
        params.put("userId", userId);
        Observable<HttpBean<String>> observable = getRequest(IMyHttpAPI.class).receiveGradePrize(params);
        toSubscriber(observable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (getView() != null) {
                    getView().receiveGradePrizeSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().receiveGradePrizeFailed(ex.getMsg());
                }
            }
        });
    }
    //洗车券详情
    public void getWashCarCouponDetails(String goodsId, Context context){
        // The three coupon-detail methods share one shape and differ only in the IHomeHttpAPI
        // endpoint, the body type and the view callbacks. Each looks the coupon up by goodsId
        // alone.
        Observable<HttpBean<WashCarCouponDetailsBean>> observable = getRequest(IHomeHttpAPI.class).getWashCarCouponDetails(goodsId);
        toSubscriber(observable, new BaseSubscriber<WashCarCouponDetailsBean>(context,true) {
            @Override
            public void onNext(WashCarCouponDetailsBean s) {
                if (getView() != null) {
                    getView().getWashCarCouponDetailsSuccess(s);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                // super.onError runs before the view is told, so BaseSubscriber's own error
                // handling comes first.
                super.onError(ex);
                if (getView() != null) {
                    getView().getWashCarCouponDetailsFailed(ex.getMsg());
                }
            }
        });
    }

    //油券详情
    public void getOilCouponDetails(String goodsId, Context context){
        // This follows the same flow as the car-wash lookup, with an OilCouponDetailsBean body.
        Observable<HttpBean<OilCouponDetailsBean>> observable = getRequest(IHomeHttpAPI.class).getOilCouponDetails(goodsId);
        toSubscriber(observable, new BaseSubscriber<OilCouponDetailsBean>(context,true) {
            @Override
            public void onNext(OilCouponDetailsBean s) {
                if (getView() != null) {
                    getView().getOilCouponDetailsSuccess(s);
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

    //非油券详情
    public void getNoOilCouponDetails(String goodsId, Context context){
        // This follows the same flow again, for non-oil coupons with a NoOilCouponDetailsBean
        // body.
        Observable<HttpBean<NoOilCouponDetailsBean>> observable = getRequest(IHomeHttpAPI.class).getNoOilCouponDetails(goodsId);
        toSubscriber(observable, new BaseSubscriber<NoOilCouponDetailsBean>(context,true) {
            @Override
            public void onNext(NoOilCouponDetailsBean  s) {
                if (getView() != null) {
                    getView().getNoOilCouponDetailsSuccess(s);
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
