/*
 * Two independent callback pairs, one for event details and one for prize information. Each
 * success brings its own bean, and each failure brings only a message.
 */
package cn.elrodex.walker.ui.activity.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.ui.activity.model.EventDetailsBean;
import cn.elrodex.walker.ui.home.model.ConsumptionRewardsBean;

public interface IRechargeView extends IBaseView {
    void getEventDetailsSuccess(EventDetailsBean bean);

    void getEventDetailsFailed(String msg);

    void getPrizeInformationSuccess(ConsumptionRewardsBean bean);

    void getPrizeInformationFailed(String msg);
}
