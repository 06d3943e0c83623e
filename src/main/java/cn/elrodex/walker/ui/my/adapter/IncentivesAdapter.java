/*
 * Lists incentive-fund records on the base two-line row, with the amount on top and the station
 * and time below.
 */
package cn.elrodex.walker.ui.my.adapter;

import cn.elrodex.walker.model.IncentivesList;

/**
 * Incentive-fund records: the amount, then station and time.
 */
public class IncentivesAdapter extends TextRowAdapter<IncentivesList> {

    @Override
    protected void convert(TextRowHolder holder, IncentivesList item, int position) {
        holder.text1.setText("激励金 " + item.getAmount());
        holder.text2.setText(item.getStationName() + "  " + item.getCreatedTime());
    }
}
