/*
 * Three success-and-failure callback pairs, one for each coupon kind: oil, non-oil and car-wash.
 * Each success receives its own bean type, while each failure receives only a message string.
 */
package cn.elrodex.walker.ui.activity.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.NoOilCouponDetailsBean;
import cn.elrodex.walker.model.OilCouponDetailsBean;
import cn.elrodex.walker.model.WashCarCouponDetailsBean;

public interface ICouponDetailsView extends IBaseView {
    void getOilCouponDetailsSuccess(OilCouponDetailsBean bean);

    void getOilCouponDetailsFailed(String msg);

    void getNoOilCouponDetailsSuccess(NoOilCouponDetailsBean bean);

    void getNoOilCouponDetailsFailed(String msg);

    void getWashCarCouponDetailsSuccess(WashCarCouponDetailsBean bean);

    void getWashCarCouponDetailsFailed(String msg);
}
