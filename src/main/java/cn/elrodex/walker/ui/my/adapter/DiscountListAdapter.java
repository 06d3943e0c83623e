/*
 * Shows each discount activity as one line with its name, using the framework's single-line row
 * instead of the base two-line one.
 */
package cn.elrodex.walker.ui.my.adapter;

import cn.elrodex.walker.model.DiscountActivityBean;

/**
 * Discount activities by name.
 */
public class DiscountListAdapter extends TextRowAdapter<DiscountActivityBean> {

    @Override
    protected void convert(TextRowHolder holder, DiscountActivityBean item, int position) {
        holder.text1.setText(item.getActivityName());
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_1;
    }
}
