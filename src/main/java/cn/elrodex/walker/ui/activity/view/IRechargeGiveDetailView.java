/*
 * Callbacks for a recharge-strategy request: the list of RechargeStretegy entries on success, or a
 * failure message string.
 */
package cn.elrodex.walker.ui.activity.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.ui.home.model.RechargeStretegy;

import java.util.List;

public interface IRechargeGiveDetailView extends IBaseView {
    void getRechargeStrategySuccess(List<RechargeStretegy> list);

    void getRechargeStrategyFailed(String msg);
}
