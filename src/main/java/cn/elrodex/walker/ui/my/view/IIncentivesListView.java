/*
 * Recycler-list view that also receives a single IncentiveBalance result or a failure message.
 */
package cn.elrodex.walker.ui.my.view;

import cn.elrodex.walker.base.IBaseRecyclerView;
import cn.elrodex.walker.model.IncentiveBalance;

public interface IIncentivesListView extends IBaseRecyclerView {

    void getIncentiveBalanceSuccess(IncentiveBalance incentiveBalance);

    void getIncentiveBalanceFailed(String msg);

}
