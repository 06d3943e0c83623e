/*
 * Lists integral-multiplier rules grouped by station: each outer list entry is one station row,
 * and its inner list supplies the tags shown in a TagFlowLayout. The station name comes from the
 * first inner entry. The inner RechargeRuleAdapter inflates one text tag per entry using the outer
 * adapter's context.
 */
package cn.elrodex.walker.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.home.model.IntegralActivityBean;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class RechargeGiveRuleAdapter extends RecyclerView.Adapter<RechargeGiveRuleAdapter.ViewHolder> {

    /**
     * The outer list is stored by reference, and each inner list is one station row.
     */
    List<List<IntegralActivityBean.IntegralActivityOils>> mDatas;
    private Context mContext;

    public RechargeGiveRuleAdapter(List<List<IntegralActivityBean.IntegralActivityOils>> datas, Context context) {
        this.mDatas = datas;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recharge_give_integral_rule, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        List<IntegralActivityBean.IntegralActivityOils> integralActivityOils = mDatas.get(position);
        // The name is read from index 0, so every inner list needs at least one entry. The flow
        // layout then gets a new tag adapter on each bind, replacing any tags a recycled row
        // showed for an earlier group.
        String stationName = integralActivityOils.get(0).getStationName();
        holder.mTvStationName.setText(stationName);

        //flowlayout
        holder.mTflLabel.setAdapter(new RechargeRuleAdapter(integralActivityOils));


    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvStationName;
        private TagFlowLayout mTflLabel;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvStationName = itemView.findViewById(R.id.tv_station_name);
            mTflLabel = itemView.findViewById(R.id.tfl_rule);

        }
    }

    /**
     * Non-static so it can inflate tags with the outer adapter's mContext.
     */
    class RechargeRuleAdapter extends TagAdapter<IntegralActivityBean.IntegralActivityOils> {

        public RechargeRuleAdapter(List<IntegralActivityBean.IntegralActivityOils> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, IntegralActivityBean.IntegralActivityOils integralActivityOils) {

            TextView tvContent = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_recharge_give_flowlayout, parent, false);
            // Tag text is the region name, a colon, the multiplier and the 倍积分 suffix; region A
            // with multiplier 2 reads A: 2倍积分.
            tvContent.setText(integralActivityOils.getRegionName() + ": " + integralActivityOils.getMultipleIntegral() + "倍积分");

            return tvContent;
        }
    }
}
