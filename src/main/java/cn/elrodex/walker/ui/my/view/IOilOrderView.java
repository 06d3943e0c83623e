/*
 * Refuel order list view that also receives order statistics or a failure message.
 */
package cn.elrodex.walker.ui.my.view;

import cn.elrodex.walker.base.IBaseRecyclerView;
import cn.elrodex.walker.model.RefuelOrderSatisticsBean;

public interface IOilOrderView extends IBaseRecyclerView {

    void getRefuelOrderSatisticsSuccess(RefuelOrderSatisticsBean bean);

    void getRefuelOrderSatisticsFailed(String msg);

}
