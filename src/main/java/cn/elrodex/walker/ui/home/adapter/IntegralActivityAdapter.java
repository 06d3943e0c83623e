/*
 * Fills rows of item_integral_activity from IntegralActivityBean items. getLayoutId names the row
 * layout, getHolder wraps the row view in a holder that looks up its three text views once, and
 * convert writes the name, time and stations text into them.
 */
package cn.elrodex.walker.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.ui.home.model.IntegralActivityBean;

/**
 * 积分活动: name, dates and stations of each activity.
 */
public class IntegralActivityAdapter extends BaseAdapter<IntegralActivityBean, IntegralActivityAdapter.ViewHolder> {

    @Override
    protected void convert(ViewHolder holder, IntegralActivityBean item, int position) {
        holder.tvName.setText(item.getActivityName());
        // The time and stations text come ready-formatted from the bean's own methods rather than
        // being built here.
        holder.tvTime.setText(item.activityTime());
        holder.tvStations.setText(item.activityStations());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_integral_activity;
    }

    @Override
    public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new ViewHolder(v);
    }

    /**
     * Finds the three text views once per row view, so binding does not search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvTime, tvStations;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_activity_name);
            tvTime = view.findViewById(R.id.tv_activity_time);
            tvStations = view.findViewById(R.id.tv_activity_stations);
        }
    }
}
