/*
 * Callbacks for loading share words and coupon-giving data, each paired with a failure callback
 * that receives only a message string.
 */
package cn.elrodex.walker.ui.my.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.ui.activity.model.CouponGivingBean;
import cn.elrodex.walker.ui.activity.model.ShareWordBean;

public interface ICouponView extends IBaseView {
    void getShareWordsSuccess(ShareWordBean initBean);

    void getShareWordsFailed(String msg);

    void getCouponGivingSuccess(CouponGivingBean bean);

    void getCouponGivingFailed(String msg);
}
