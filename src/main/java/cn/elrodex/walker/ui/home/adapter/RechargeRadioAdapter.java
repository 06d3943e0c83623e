/*
 * Shows rows of recharge bonus tiers, each with an amount range and a give percentage. It supplies
 * the row layout id, a holder factory and per-row binding through the convert, getLayoutId and
 * getHolder overrides of the project's BaseAdapter. Row backgrounds alternate by position to form
 * stripes.
 */
package cn.elrodex.walker.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.ui.home.model.RechargeStretegy;

import java.util.ArrayList;
import java.util.List;

public class RechargeRadioAdapter extends BaseAdapter<RechargeStretegy.RechargeGivesBean, RechargeRadioAdapter.ViewHolder> {
    private Context mContext;
    private List<RechargeStretegy.RechargeGivesBean> list = new ArrayList<>();

    public RechargeRadioAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, RechargeStretegy.RechargeGivesBean item, int position) {
        // The range joins the minimum and maximum with a hyphen, so 100 and 500 give "100-500".
        // The percentage is shown in its plain string form with no suffix added.
        holder.tvRechargeMoney.setText(item.getRechargeAmountMin() + "-" + item.getRechargeAmountMax());
        holder.tvGiveRadio.setText(item.getGivePercent() + "");
        // Even positions get colour c00000000 and odd positions get cF9F2D9, so rows 0, 2 and 4
        // share one background and rows 1 and 3 the other. Both branches set a colour, so a
        // recycled row always matches its new position.
        if (position % 2 == 0)
            holder.lvGiveRadio.setBackgroundColor(mContext.getResources().getColor(R.color.c00000000));
        else
            holder.lvGiveRadio.setBackgroundColor(mContext.getResources().getColor(R.color.cF9F2D9));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recharge_radio;
    }

    @Override
    public RechargeRadioAdapter.ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        // Wraps the already inflated row view in this holder; parent and viewType are not needed.
        return new ViewHolder(v);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRechargeMoney, tvGiveRadio;
        private LinearLayout lvGiveRadio;

        public ViewHolder(View view) {
            super(view);
            tvRechargeMoney = view.findViewById(R.id.tv_recharge_money);
            tvGiveRadio = view.findViewById(R.id.tv_give_radio);
            lvGiveRadio = view.findViewById(R.id.lv_recharge_radio);
        }
    }
}
