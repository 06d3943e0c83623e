package cn.elrodex.walker.ui.my.adapter;

import android.view.View;
import android.view.ViewGroup;

import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.model.DiscountActivityBean;

/**
 * Discount activities by name.
 */
public class DiscountListAdapter extends BaseAdapter<DiscountActivityBean, TextRowHolder> {

    @Override
    protected void convert(TextRowHolder holder, DiscountActivityBean item, int position) {
        holder.text1.setText(item.getActivityName());
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public TextRowHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new TextRowHolder(v);
    }
}
