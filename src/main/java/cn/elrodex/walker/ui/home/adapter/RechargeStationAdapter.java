/*
 * Fills a ListView with recharge stations from the list given at construction. Each row shows the
 * station's name, its distance and a check mark on the station whose checked flag is set. To move
 * the mark, the flags on the beans are changed and the list is redrawn.
 */
package cn.elrodex.walker.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.home.model.SwitchStationBean;

import java.util.List;

/**
 * ListView adapter for the recharge stations: name, distance and a mark on the checked one.
 */
public class RechargeStationAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<SwitchStationBean.ListBean> list;

    public RechargeStationAdapter(Context context, List<SwitchStationBean.ListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the item id, so ids follow the order of the list.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when ListView offers one and inflates a new one only otherwise.
        // Every field below is set on each call, so a reused row keeps nothing from its previous
        // station.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recharge_station, parent, false);
        }
        // A distance of "3.2" shows as "3.2km", while a null or empty distance shows nothing
        // rather than a bare "km".
        SwitchStationBean.ListBean station = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(station.getStationName());
        ((TextView) convertView.findViewById(R.id.tv_distance)).setText(
                station.getDistance() == null || station.getDistance().isEmpty() ? "" : station.getDistance() + "km");
        ImageView ivChecked = convertView.findViewById(R.id.iv_checked);
        // GONE rather than INVISIBLE, so unchecked rows keep no space for the mark.
        ivChecked.setVisibility(station.isChecked() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
