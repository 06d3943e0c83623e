/*
 * Lists spending ranges for a free-order activity, one text row per CouponInforBean. For example,
 * limits 50 and 100 give "消费50-100元(含)…", which says any spend in that inclusive range has a
 * chance of a free order.
 */
package cn.elrodex.walker.ui.activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.model.CouponInforBean;

public class FreeChargeAdapter extends BaseAdapter<CouponInforBean, FreeChargeAdapter.CouponConsumeRangeHolder> {

    @Override
    protected void convert(CouponConsumeRangeHolder holder, CouponInforBean couponBean, int position) {
        holder.tvConsumeRange.setText("消费" + couponBean.getLimitPriceA() + "-" + couponBean.getLimitPriceB() +"元(含)，均有机会获得免单机会");
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_free_charge;
    }

    @Override
    public CouponConsumeRangeHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new CouponConsumeRangeHolder(v);
    }

    /**
     * Only delegates to the base class, so all rows share one view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Caches the single range text view of item_free_charge.
     */
    static class CouponConsumeRangeHolder extends RecyclerView.ViewHolder {

        private TextView tvConsumeRange;

        public CouponConsumeRangeHolder(View itemView) {
            super(itemView);
            tvConsumeRange = itemView.findViewById(R.id.tv_coupon_type);
        }
    }
}
