/*
 * Callback contract a fuel-gun selection view implements so its data loader can report results.
 * Each of four requests (gun number list, refuel order info, oil discount, and limit-and-level
 * member discount) has a success callback with the parsed data and a failure callback with an
 * error message.
 */
package cn.elrodex.walker.ui.gas.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.MemberDiscountBean;
import cn.elrodex.walker.model.OilGunBean;
import cn.elrodex.walker.model.RefuelOrderInforBean;
import cn.elrodex.walker.ui.gas.bean.OilDiscountBean;

import java.util.List;

public interface IChoiceGunView extends IBaseView {

    void getOilGunNumListFailed(String errorMsg);

    void getOilGunNumListSuccess(List<OilGunBean> list);

    void getRefuelOrderInforFailed(String errorMsg);

    void getRefuelOrderInforSuccess(List<RefuelOrderInforBean> list);

    void getOilDiscountSuccess(OilDiscountBean oilDiscountBean);

    void getLimitAndLevelDiscountFailed(String errorMsg);

    void getOilDiscountFailed(String errorMsg);

    void getLimitAndLevelDiscountSuccess(MemberDiscountBean memberDiscountBean);
}
