/*
 * Discount list view; it adds nothing to IBaseRecyclerView.
 */
package cn.elrodex.walker.ui.my.view;

import cn.elrodex.walker.base.IBaseRecyclerView;

public interface IDiscountListView extends IBaseRecyclerView {
}
