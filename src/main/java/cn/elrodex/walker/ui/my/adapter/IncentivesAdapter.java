package cn.elrodex.walker.ui.my.adapter;

import android.view.View;
import android.view.ViewGroup;

import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.model.IncentivesList;

/**
 * Incentive-fund records: the amount, then station and time.
 */
public class IncentivesAdapter extends BaseAdapter<IncentivesList, TextRowHolder> {

    @Override
    protected void convert(TextRowHolder holder, IncentivesList item, int position) {
        holder.text1.setText("激励金 " + item.getAmount());
        holder.text2.setText(item.getStationName() + "  " + item.getCreatedTime());
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_2;
    }

    @Override
    public TextRowHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new TextRowHolder(v);
    }
}
