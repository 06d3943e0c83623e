/*
 * Callbacks for the member grade screen: welfare details, claiming a grade prize, and details for
 * oil, non-oil and car-wash coupons. Each request has a success callback and a failure callback
 * that takes only a message.
 */
package cn.elrodex.walker.ui.my.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.NoOilCouponDetailsBean;
import cn.elrodex.walker.model.OilCouponDetailsBean;
import cn.elrodex.walker.model.WashCarCouponDetailsBean;
import cn.elrodex.walker.ui.my.model.MemberWelfare;

public interface IMemberGradeView extends IBaseView {

    void getMemberWelfareDetailSuccess(MemberWelfare memberWelfare);

    void getMemberWelfareDetailFailed(String msg);

    /**
     * A successful claim returns no data.
     */
    void receiveGradePrizeSuccess();

    void receiveGradePrizeFailed(String msg);

    void getOilCouponDetailsSuccess(OilCouponDetailsBean bean);

    void getOilCouponDetailsFailed(String msg);

    void getNoOilCouponDetailsSuccess(NoOilCouponDetailsBean bean);

    void getNoOilCouponDetailsFailed(String msg);

    void getWashCarCouponDetailsSuccess(WashCarCouponDetailsBean bean);

    void getWashCarCouponDetailsFailed(String msg);

}
