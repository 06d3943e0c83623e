/*
 * Lists the coupons available to new customers and claims one of them. Each request forwards its
 * outcome to the coupon view only while that view is attached.
 */
package cn.elrodex.walker.ui.home.persenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.model.NewCustomerCouponBean;
import cn.elrodex.walker.ui.home.view.INewCustomerCouponView;
import cn.elrodex.walker.ui.my.IMyHttpAPI;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新人优惠卷列表
 */
public class NewCustomerCouponPresenter extends BaseMVPPresenter<INewCustomerCouponView> {

    /**
     * The body carries only userRole, sent as the string "1" rather than a number.
     */
    public void getCouponList(Context context) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("userRole", "1");
        Flowable<HttpBean<List<NewCustomerCouponBean>>> bean = getRequest(IMyHttpAPI.class).getNewCustomerCouponList(bodyMap);
        toSubscriber(bean, new HttpSubscriber<List<NewCustomerCouponBean>>(context, true) {
            @Override
            public void onSuccess(List<NewCustomerCouponBean> data) {
                super.onSuccess(data);
                if(getView()==null){
                    return;
                }
                getView().getCouponListSuccess(data);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if(getView()==null){
                    return;
                }
                // Passes both the status and the message, so the view can branch on the status.
                getView().getCouponListFailed(status,msg);
            }
        });
    }

    /**
     * Claims a single coupon by id. The response payload is typed as Object and ignored; success
     * is reported to the view with no data.
     */
    public void getCoupon(Context context,String couponId){
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("couponId", couponId);
        Flowable<HttpBean<Object>> bean = getRequest(IMyHttpAPI.class).getNewCustomerCoupon(bodyMap);
        toSubscriber(bean, new HttpSubscriber<Object>(context, true) {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if(getView()==null){
                    return;
                }
                getView().getCouponSuccess();
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if(getView()==null){
                    return;
                }
                // Unlike the list call, only the message is forwarded here and the status is
                // dropped.
                getView().getCouponFailed(msg);
            }
        });
    }

}
