/*
 * Fills rows of item_limit_discount from DiscountActivityBean items. getLayoutId names the layout,
 * getHolder wraps each row view, and convert writes the activity name into the holder's single
 * text view.
 */
package cn.elrodex.walker.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.model.DiscountActivityBean;

/**
 * 限时直降: the name of each activity.
 */
public class LimitDiscountAdapter extends BaseAdapter<DiscountActivityBean, LimitDiscountAdapter.ViewHolder> {

    @Override
    protected void convert(ViewHolder holder, DiscountActivityBean item, int position) {
        holder.tvName.setText(item.getActivityName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_limit_discount;
    }

    @Override
    public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new ViewHolder(v);
    }

    /**
     * Caches the name view so that convert needs no lookup on each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_activity_name);
        }
    }
}
