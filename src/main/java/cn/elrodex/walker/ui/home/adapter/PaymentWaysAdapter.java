/*
 * Supplies rows for a ListView-style widget that lists payment methods. Each row has an icon, a
 * name, a check mark for the selected method and an optional hint line. Rows are recycled through
 * convertView, and the holder is stored as the view's tag, so view lookups happen once per
 * inflated row. Which hint shows depends on the method id, and for two ids also on the flag given
 * at construction.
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
import cn.elrodex.walker.ui.home.model.PaymentWays;

import java.util.List;

public class PaymentWaysAdapter extends BaseAdapter {
    private Context mContext;
    private List<PaymentWays> list;
    private boolean hasHaoHuiHua;

    public PaymentWaysAdapter(Context mContext, List<PaymentWays> list, boolean hasHaoHuiHua) {
        this.mContext = mContext;
        this.list = list;
        this.hasHaoHuiHua = hasHaoHuiHua;
    }

    @Override
    public int getCount() {
        // Reads the list given to the constructor on every call. Changes to that list show once
        // the owner calls notifyDataSetChanged.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id, so an id follows the slot, not the payment method.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh view gets a new holder stored in its tag, and a recycled view gets its holder
        // back from that tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_payment_ways, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PaymentWays payWay = list.get(position);
        viewHolder.tvPaymentName.setText(payWay.getName());
        viewHolder.ivIcon.setImageResource(payWay.getIcon());
        // Visibility is set in both branches, so a recycled row does not keep a stale check mark.
        if (payWay.isChecked())
            viewHolder.ivChecked.setVisibility(View.VISIBLE);
        else viewHolder.ivChecked.setVisibility(View.GONE);

        // Ids 10 and 11 share one case and show their hint only when the constructor flag is true.
        // Id 15 always shows a second fixed hint, and every other id hides the hint line. Every
        // path sets visibility, so recycled rows stay consistent.
        switch (payWay.getId()) {
            case 10:
            case 11://好会花活动提示
                if (hasHaoHuiHua) {
                    viewHolder.tvHhh.setVisibility(View.VISIBLE);
                    viewHolder.tvHhh.setText("使用百信银行卡充值，专享好会花6期免息！");
                } else viewHolder.tvHhh.setVisibility(View.GONE);
                break;
            case 15:
                viewHolder.tvHhh.setVisibility(View.VISIBLE);
                viewHolder.tvHhh.setText("随机立减，最高99元");
                break;
            default:
                viewHolder.tvHhh.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }

    final static class ViewHolder {
        ImageView ivIcon, ivChecked;
        TextView tvPaymentName, tvHhh;

        public ViewHolder(View view) {
            ivIcon = view.findViewById(R.id.iv_icon);
            tvPaymentName = view.findViewById(R.id.tv_name);
            tvHhh = view.findViewById(R.id.tv_hhh);
            ivChecked = view.findViewById(R.id.iv_checked);
        }
    }
}
