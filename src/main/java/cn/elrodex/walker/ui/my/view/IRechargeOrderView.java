/*
 * Recharge order list view that adds nothing to IBaseRecyclerView.
 */
package cn.elrodex.walker.ui.my.view;

import cn.elrodex.walker.base.IBaseRecyclerView;

public interface IRechargeOrderView extends IBaseRecyclerView {
}
