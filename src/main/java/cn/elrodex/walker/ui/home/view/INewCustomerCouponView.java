/*
 * Callbacks for getting a coupon and loading the coupon list. Unlike most views here, this one
 * extends no base interface.
 */
package cn.elrodex.walker.ui.home.view;

import cn.elrodex.walker.model.NewCustomerCouponBean;

import java.util.List;

public interface INewCustomerCouponView {

    void getCouponSuccess();

    void getCouponFailed(String msg);

    void getCouponListSuccess(List<NewCustomerCouponBean> newCustomerCoupon);

    void getCouponListFailed(int status, String msg);

}
