/*
 * Shows stations from SwitchStationBean.ListBean entries, each row with name, address and
 * distance, and forwards two kinds of taps to an optional listener: one on the whole row and one
 * on a navigation area. The constructor starts with an empty list. setData replaces the list and
 * addData appends to it; both ignore null input and refresh the whole list. Binding reads the row
 * at each position from that same list, and getItemCount reports its size, so the rows and the
 * count stay in step.
 */
package cn.elrodex.walker.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.home.model.SwitchStationBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseStationAdapter extends RecyclerView.Adapter<ChooseStationAdapter.StationArticleViewHolder> {

    private LayoutInflater inflater;
    private Context mContext;
    private List<SwitchStationBean.ListBean> list;

    /**
     * Click handlers read this field when a tap happens, not at bind time, so a listener set after
     * binding still receives taps on rows already shown.
     */
    public void setListener(OnItemClickChooseStationListener listener) {
        this.listener = listener;
    }
    private OnItemClickChooseStationListener listener;
    public void setData(List<SwitchStationBean.ListBean> list) {
        if(list == null) {
            return;
        }
        // The caller's list object itself is kept, not a copy. A later addData appends into that
        // same list, and outside changes to it show up on the next refresh.
        this.list = list;
        notifyDataSetChanged();
    }
    public void addData(List<SwitchStationBean.ListBean> list) {
        if(list == null) {
            return;
        }
        if(this.list == null) {
            this.list =  new ArrayList<>();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    public ChooseStationAdapter(Context context) {
        // The inflater comes from the given context, so rows are inflated with that context's
        // theme.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        list = new ArrayList<>();
    }

    @Override
    public StationArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the row take the RecyclerView's
        // layout params; RecyclerView attaches the row itself.
        StationArticleViewHolder viewHolder = new StationArticleViewHolder(inflater.inflate(R.layout.item_choose_station, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(StationArticleViewHolder holder, int position) {
      if(list == null) {
          return;
      }
        // The entry is final so both click handlers below capture exactly this row's entry.
        final SwitchStationBean.ListBean bean = list.get(position);
        holder.tvStationName.setText(bean.getStationName());
      holder.tvStationAddress.setText(bean.getAddress());
        // A null or empty distance clears the distance text view.
        if(bean.getDistance() != null && !"".equals(bean.getDistance())) {
            holder.tvStationDistance.setText(bean.getDistance() + "km");
        } else {
            holder.tvStationDistance.setText("");
        }
      // A tap on the whole row selects the station.
      holder.llItem.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              if(listener != null) {
                  listener.ChooseStationItemClick(bean);
              }
          }
      });
        // A tap on the navigation area is reported separately through GasDavigation with the same
        // entry.
        holder.llNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.GasDavigation(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    /**
     * Caches the row's views. The station name is read from the tv_oil_type_name id and the
     * distance from tv_oil_station_distance.
     */
    class StationArticleViewHolder extends RecyclerView.ViewHolder {
        TextView tvStationName;
        TextView tvStationAddress;
        TextView tvNavigation;
        TextView tvStationDistance;
        LinearLayout llNavigation;
        LinearLayout llItem;
        public StationArticleViewHolder(View itemView) {
            super(itemView);
            llNavigation = itemView.findViewById(R.id.ll_navigation);
            tvStationName = itemView.findViewById(R.id.tv_oil_type_name);
            tvStationAddress = itemView.findViewById(R.id.tv_oil_station_address);
            tvNavigation = itemView.findViewById(R.id.tv_navigation);
            tvStationDistance = itemView.findViewById(R.id.tv_oil_station_distance);
            llItem = itemView.findViewById(R.id.ll_item);
        }
    }
    /**
     * ChooseStationItemClick receives row taps and GasDavigation receives navigation-area taps.
     * Both get the bound entry.
     */
    public interface OnItemClickChooseStationListener{
        void ChooseStationItemClick(SwitchStationBean.ListBean bean);
        void GasDavigation(SwitchStationBean.ListBean bean);
    }
}
