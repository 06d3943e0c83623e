/*
 * Callback pair for the exclusive-benefits request: benefit info on success, an error message on
 * failure.
 */
package cn.elrodex.walker.ui.gas.view;

import cn.elrodex.walker.ui.gas.bean.ExclusiveBenefitsInfo;

public interface IExclusiveBenefitsView {
    void exclusiveBenefitsFailed(String errorMsg);

    void getCouponSuccess(ExclusiveBenefitsInfo exclusiveBenefitsInfo);
}
