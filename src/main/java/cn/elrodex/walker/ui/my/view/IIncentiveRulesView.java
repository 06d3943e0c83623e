/*
 * Delivers the incentive rules as a list, or a failure message when they cannot be loaded.
 */
package cn.elrodex.walker.ui.my.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.ui.my.model.IncentiveRules;

import java.util.List;

public interface IIncentiveRulesView extends IBaseView {

    void getIncentiveRulesSuccess(List<IncentiveRules> incentiveRules);

    void getIncentiveRulesFailed(String msg);

}
