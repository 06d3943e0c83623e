/*
 * Binds recharge strategies to rows through the project's BaseAdapter, which takes the layout from
 * getLayoutId and holders from getHolder and calls convert for each item. Each row shows the
 * strategy name, a nested list of its give options, a unit label for those options, and a hot
 * badge.
 */
package cn.elrodex.walker.ui.activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.ui.home.adapter.RechargeRadioAdapter;
import cn.elrodex.walker.ui.home.model.RechargeStretegy;

public class RechargeTypeAdapter extends BaseAdapter<RechargeStretegy, RechargeTypeAdapter.ViewHolder> {

    @Override
    protected void convert(ViewHolder helper, RechargeStretegy item, int position) {
        // A new nested adapter and layout manager are made on every bind, so the inner list always
        // shows this item's rechargeGives.
        RechargeRadioAdapter rechargeRadioAdapter = new RechargeRadioAdapter(mContext);
        rechargeRadioAdapter.setNewList(item.getRechargeGives());
        helper.lvGiveRadio.setLayoutManager(new LinearLayoutManager(mContext));
        helper.lvGiveRadio.setAdapter(rechargeRadioAdapter);
        helper.tvCardType.setText(item.getRechargeStrategyName());
        // Recharge way 1 labels the values as a percentage; any other value labels them as yuan
        // amounts.
        if (item.getRechargeWay() == 1) {
            helper.tvGiveType.setText("赠送比例(%)");
        } else {
            helper.tvGiveType.setText("赠送金额(元)");
        }
        // Both branches set visibility because holders are recycled and would otherwise keep the
        // previous strategy's badge state.
        if (item.isHotStrategy()) {
            helper.ivHotRecharge.setVisibility(View.VISIBLE);
        } else {
            helper.ivHotRecharge.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recharge_give_details;
    }

    @Override
    public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new ViewHolder(v);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCardType;
        RecyclerView lvGiveRadio;
        TextView tvGiveType;
        ImageView ivHotRecharge;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCardType = (TextView) itemView.findViewById(R.id.tv_recharge_type);
            ivHotRecharge = (ImageView) itemView.findViewById(R.id.iv_hot_recharge);
            lvGiveRadio = (RecyclerView) itemView.findViewById(R.id.lv_recharge);
            tvGiveType = (TextView) itemView.findViewById(R.id.tv_give_type);
        }
    }
}
